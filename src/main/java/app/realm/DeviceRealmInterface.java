package app.realm;

import ru.teltarel.mbdg.android.new_pojos.DeviceDb;
import ru.teltarel.mbdg.android.new_pojos.MetricsDb;

/**
 * Device name, uuid, os and model are strings; metrics are passed as one PersistedList through
 * setMetrics.
 */
public interface DeviceRealmInterface {
    String getDeviceName();

    void setDevice(DeviceDb device);

    String getUuid();

    void setUuid(String uuid);

    PersistedList<MetricsDb> getMetrics();

    void setMetrics(PersistedList<MetricsDb> metrics);

    void setOs(String os);

    void setModel(String model);

    String getOs();

    String getModel();

    void setDeviceName(String deviceName);

    DeviceDb getDevice();
}
