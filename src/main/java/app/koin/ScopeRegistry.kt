/*
 * Keeps the scopes of one Koin instance: the constructor creates the root scope and files it under
 * its key and id, modules add only scope keys, and deletion drops a scope.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import qualifier.QualifierFactory
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools as ClassNameRegistry

class ScopeRegistry(private val koin: Koin) {

    val rootScope: Scope
    private val scopes: MutableMap<String, Scope> = ClassNameRegistry.newMap()
    private val scopeIds = HashSet<String>()

    init {
        rootScope = Scope(rootQualifier, "_root_", true, koin)
        scopeIds.add(rootScope.scopeKey())
        this.scopes[rootScope.id()] = rootScope
    }

    fun registerModules(modules: Set<Module>) {
        modules.forEach(::registerModule)
    }

    private fun registerModule(module: Module) {
        scopeIds += module.scopeKeys()
    }

    fun deleteScope(scope: Scope) {
        // The Koin registry drops the scope first; its key stays in scopeIds after it is removed
        // from the map.
        koin.registry().dropScope(scope)
        scopes.remove(scope.id())
    }

    companion object {
        val rootQualifier: Qualifier = QualifierFactory.create("_root_")
    }
}
