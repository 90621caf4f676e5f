package app.playback

/** A surface listener registered on the player; removed from it on dispose. */
class SurfaceCallback
