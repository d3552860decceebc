package app.inapp

/**
 * Content of an in-app message.
 */
class ContentLayout

/**
 * Entry and exit animation of an in-app message.
 */
class AnimationSpec

/**
 * What an in-app message does when tapped.
 */
class ActionSpec

/**
 * Colours and fonts of an in-app message.
 */
class ThemeSpec

/**
 * One button of an in-app message.
 */
class ButtonSpec
