package app.handlers

/** The splash page's config handler: handlers.ConfigHandler. */
typealias SplashFlagHandler = handlers.ConfigHandler

/** The splash page's command handler (timeout, reload, navigation): handlers.CallbackHandler. */
typealias SplashCommandHandler = handlers.CallbackHandler
