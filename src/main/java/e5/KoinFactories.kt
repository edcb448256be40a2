package e5

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory

/**
 * Factory definitions give a new instance on each lookup, unlike singles.
 */
object KoinFactories {
    /** Registers [definition] in [module] as a factory. */
    fun <T> registerFactory(definition: BeanDefinition<T>, module: pm.KoinModule) = module.indexPrimaryType(FactoryInstanceFactory(definition))
}
