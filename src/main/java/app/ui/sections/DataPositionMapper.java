package app.ui.sections;

/**
 * Converts adapter position to data position
 *
 * @param <Entity> type in adapter
 */
public interface DataPositionMapper<Entity> {

    /**
     * Map adapter position to data position
     *
     * @param index Adapter index
     * @return Data index
     */
    int getDataPosition(int index);
}
