package serialization

import kotlin.reflect.KClass
import registry.SerializationContext
import registry.typeName

// Adds the classes to the module config and registers the module under each class's type name.
fun SerializationContext.registerClasses(classes: Array<KClass<*>>): SerializationContext {
    module.config.classes += classes
    for (c in classes) {
        // Type names depend on the module's namespace and separator, so set those before
        // registering.
        typeRegistry.register(c.typeName(module.config.namespace, module.config.separator), module)
    }
    return this
}
