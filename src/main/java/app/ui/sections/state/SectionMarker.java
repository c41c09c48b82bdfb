package app.ui.sections.state;

/**
 * Section marker
 */
public interface SectionMarker {
}
