package app.di

import android.app.Application
import android.content.Context

import ixvelio.app.valvotec.ValvoTecApplication

import kotlin.reflect.KClass

/**
 * Module definition lambda; node 0 registers Application, any other node registers plain Context.
 */
class AppModule(
    val application: ValvoTecApplication,
    val node: Int
) : (pm.a_2) -> Unit {

    override fun invoke(module: pm.a_2) {
        defineModule(module)
    }

    fun defineModule(module: pm.a_2) {
        when(node) {
            0 -> {
                val definition = ContextProvider(application, 0)
                val scopeQualifier = sm.a_2.e
                val primaryType = Application::class
                // Declared type Application under the shared root scope qualifier; kind 1 makes
                // it a single.
                val beanDefinition = lm.a_2(scopeQualifier, primaryType, definition, 1)
                val instanceFactory = nm.c_2(beanDefinition)
                // Every factory is registered first; it is also kept in module.c only when
                // module.a is set.
                module.a(instanceFactory)
                if(module.a) module.c.add(instanceFactory)
                // Binds the same factory under Context and Application so either type resolves to
                // one instance.
                val boundTypes = arrayOf(Context::class, Application::class)
                val secondaryTypes = beanDefinition.secondaryTypes
                // Sized for existing secondary types plus the two added classes, e.g. 0 + 2 = 2,
                // so no regrowth.
                val allSecondaryTypes = ArrayList<KClass<*>>(secondaryTypes.size + boundTypes.size)
                allSecondaryTypes.addAll(secondaryTypes)
                allSecondaryTypes.addAll(boundTypes)
                beanDefinition.secondaryTypes = allSecondaryTypes
                // Each bound class gets its own index key built from the class, qualifier and
                // scope qualifier, all pointing at the same factory.
                for(clazz in boundTypes) {
                    val key = ub.c1_2.F(clazz, beanDefinition.qualifier, beanDefinition.scopeQualifier)
                    module.d.put(key, instanceFactory)
                }
            }
            else -> {
                // Only Context is registered here, with no extra secondary types.
                val definition = ContextProvider(application, 1)
                val scopeQualifier = sm.a_2.e
                val primaryType = Context::class
                val beanDefinition = lm.a_2(scopeQualifier, primaryType, definition, 1)
                val instanceFactory = nm.c_2(beanDefinition)
                module.a(instanceFactory)
                if(module.a) module.c.add(instanceFactory)
            }
        }
    }

}
