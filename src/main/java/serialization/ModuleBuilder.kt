/*
 * Creates a Koin module and applies the declaration block to it before returning it.
 */
package serialization

import org.koin.core.module.Module

fun buildModule(withDefaults: Boolean = false, moduleDeclaration: Module.() -> Unit): Module {
    val module = Module(withDefaults)
    module.moduleDeclaration()
    return module
}
