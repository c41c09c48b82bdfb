package app.ui.sections.state;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Section state to keep track of all data for this section.
 *
 * @param <Entity> Entity that is stored in state
 */
public final class SectionState<Entity> implements Serializable {

    /**
     * Used as entries
     */
    public List<Entity> items = new ArrayList<>();

    public boolean expanded;

    /**
     * Whether this section is enabled
     */
    public boolean enabled;

    /**
     * If the section was loaded (or not)
     */
    public boolean loaded = false;

    /**
     * If the section is currently loading (or not)
     */
    public boolean loading = false;

    /**
     * Current index
     */
    public int index;

    /**
     * If this section is selected
     */
    public boolean selected;

    /**
     * The other flags start false and index starts at 0. Serializing this state needs every entity
     * in items to be Serializable.
     */
    public SectionState(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
