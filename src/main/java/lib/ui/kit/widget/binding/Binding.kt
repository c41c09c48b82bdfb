package lib.ui.kit.widget.binding

/**
 * It declares no members, so implementing it needs no code.
 */
interface Binding<T>
