package app.camera

/** The part of the camera's picture where the document is looked for: its offsets from the top and left, and its size. */
class FrameRect(val top: Int, val left: Int, val height: Int, val width: Int)
