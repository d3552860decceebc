package app.ui.support

/** How the app was opened; its name is sent as the launch type. */
enum class LaunchType {
    /**
     * The constant's name is the value sent, so renaming it changes what is sent.
     */
    PUSH
}
