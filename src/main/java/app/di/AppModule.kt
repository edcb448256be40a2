/*
 * Registers context singletons in a Koin module, with the node choosing which definition is added.
 * Node 0 builds one single whose primary type is Application and also binds it under Context and
 * Application. Each bound type gets its own mapping key pointing to the same factory, so all of
 * them resolve to one shared instance. Any other node registers a single for Context alone. In
 * both cases the instance comes from a ContextProvider built with the same node number. The class
 * is itself a function on the module, so it can be passed wherever a module-definition lambda is
 * expected.
 */
package app.di

import android.app.Application
import android.content.Context

import ixvelio.app.valvotec.ValvoTecApplication

import kotlin.reflect.KClass
import lm.beanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.definition.indexKey

class AppModule(
    val application: ValvoTecApplication,
    val node: Int
) : (pm.KoinModule) -> Unit {

    override fun invoke(module: pm.KoinModule) {
        defineModule(module)
    }

    fun defineModule(module: pm.KoinModule) {
        // Node 0 is the only case that adds extra bindings; every other value takes the
        // Context-only branch.
        when(node) {
            0 -> {
                val definition = ContextProvider(application, 0)
                val scopeQualifier = sm.KoinScopes.rootScopeQualifier
                val primaryType = Application::class
                // Declared type Application under the shared root scope qualifier; kind 1 makes
                // it a single.
                val beanDefinition = beanDefinition(scopeQualifier, primaryType, definition, 1)
                val instanceFactory = SingleInstanceFactory(beanDefinition)
                // Every factory is registered first; it is also kept in module.eagerInstances only when
                // module.createdAtStart is set.
                module.indexPrimaryType(instanceFactory)
                if(module.createdAtStart) module.eagerInstances.add(instanceFactory)
                // Application appears here as well as being the primary type, so it ends up in
                // secondary types and gets a mapping key of its own.
                val boundTypes = arrayOf(Context::class, Application::class)
                val secondaryTypes = beanDefinition.secondaryTypes
                // The list is sized for the existing secondary types plus the two bound types. For
                // example, with 0 existing types the capacity is 2.
                val allSecondaryTypes = ArrayList<KClass<*>>(secondaryTypes.size + boundTypes.size)
                allSecondaryTypes.addAll(secondaryTypes)
                allSecondaryTypes.addAll(boundTypes)
                beanDefinition.secondaryTypes = allSecondaryTypes
                // Context and Application each map to the same instanceFactory, so either lookup
                // returns the single object created by ContextProvider node 0.
                for(clazz in boundTypes) {
                    val key = indexKey(clazz, beanDefinition.qualifier, beanDefinition.scopeQualifier)
                    module.mappings.put(key, instanceFactory)
                }
            }
            else -> {
                // Provider node 1 returns the context without a cast. This definition is indexed
                // only under its Context primary type and adds no extra mappings.
                val definition = ContextProvider(application, 1)
                val scopeQualifier = sm.KoinScopes.rootScopeQualifier
                val primaryType = Context::class
                val beanDefinition = beanDefinition(scopeQualifier, primaryType, definition, 1)
                val instanceFactory = SingleInstanceFactory(beanDefinition)
                module.indexPrimaryType(instanceFactory)
                if(module.createdAtStart) module.eagerInstances.add(instanceFactory)
            }
        }
    }

}
