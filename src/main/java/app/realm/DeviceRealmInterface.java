package app.realm;

import io.realm.RealmList;

import ru.teltarel.mbdg.android.new_pojos.DeviceDb;
import ru.teltarel.mbdg.android.new_pojos.MetricsDb;

/**
 * Device name, uuid, os and model are strings; metrics are passed as one RealmList through
 * setMetrics.
 */
public interface DeviceRealmInterface {
    String getDeviceName();

    void setDevice(DeviceDb device);

    String getUuid();

    void setUuid(String uuid);

    RealmList<MetricsDb> getMetrics();

    void setMetrics(RealmList<MetricsDb> metrics);

    void setOs(String os);

    void setModel(String model);

    String getOs();

    String getModel();

    void setDeviceName(String deviceName);

    DeviceDb getDevice();
}
