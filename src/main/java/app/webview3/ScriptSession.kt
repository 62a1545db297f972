/*
 * Queues script commands from callers on a shared flow and forwards them on the main thread to
 * whatever ScriptTarget collectCommands is collecting for. It also holds Compose state for
 * results, running and loading, which the target side updates through the internal setters.
 * evaluate and reload only emit, so no command reaches a target until collectCommands is running.
 */
package app.webview3

import androidx.compose.runtime.mutableStateOf
import app.webrequest.WebRequestRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

class ScriptSession internal constructor(
    private val coroutineScope: CoroutineScope,
    val requestRule: WebRequestRule,
) {
    /**
     * InvokeFunction and StopCommand are abstract, so they are sent as subclasses; the when below
     * matches them by their base type.
     */
    sealed interface Command {
        data class EvaluateJavaScript(val script: String, val callback: ((String) -> Unit)?) : Command
        abstract class InvokeFunction : Command {
            abstract val functionName: String; abstract val args: Map<String, Any?>
        }
        data object Reload : Command
        abstract class StopCommand : Command
    }

    /**
     * With replay = 1, emitting with no collector does not suspend and keeps only the latest
     * command. That command is then delivered to the next collector, including one that restarts.
     */
    private val commands = MutableSharedFlow<Command>(replay = 1)
    private val _results = mutableStateOf<List<Any?>>(emptyList())
    private val _running = mutableStateOf(false)
    private val _loading = mutableStateOf(false)

    val isRunning: Boolean get() = _running.value

    fun evaluate(script: String, callback: ((String) -> Unit)? = null) {
        // The emit happens in a launched coroutine, so callers on any thread return immediately
        // without suspending.
        coroutineScope.launch { commands.emit(Command.EvaluateJavaScript(script, callback)) }
    }

    // Forwards every queued command to the target on the main thread; never returns normally.
    internal suspend fun collectCommands(target: ScriptTarget): Nothing = withContext(Dispatchers.Main) {
        commands.collect { cmd ->
            when (cmd) {
                is Command.EvaluateJavaScript -> target.evaluate(cmd.script, cmd.callback)
                is Command.InvokeFunction -> target.invokeFunction(cmd.functionName, cmd.args)
                is Command.StopCommand -> target.stop()
                is Command.Reload -> target.reload()
            }
        }
    }

    fun reload() { coroutineScope.launch { commands.emit(Command.Reload) } }

    internal fun setResults(results: List<*>) { _results.value = results }
    internal fun setRunning(running: Boolean) { _running.value = running }
    internal fun setLoading(loading: Boolean) { _loading.value = loading }
}
