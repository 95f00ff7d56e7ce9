package app.common

/**
 * Helper that ProgressActivity makes when it is created.
 */
class ActivityHelper
