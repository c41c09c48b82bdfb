package app.ui.sections;

import androidx.annotation.NonNull;

/**
 * Binds an entity to a view holder.
 *
 * @param <Entity> type in adapter
 */
public interface ItemBinder<Entity> {

    void bind(@NonNull Entity entity);
}
