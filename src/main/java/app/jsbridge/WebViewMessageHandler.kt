package app.jsbridge

/** The handler of the offline page: handlers.ActionHandler (print and reload actions). */
typealias WebViewMessageHandler = handlers.ActionHandler
