package permission

/** The permission answer that runs an action when granted: the same class as app.callbacks.ActionWrapper. */
typealias PermissionCallback = app.callbacks.ActionWrapper
