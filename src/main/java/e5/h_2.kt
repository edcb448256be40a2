package e5

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory

object h_2 {
    /** Registers [definition] in [module] as a factory. */
    fun <T> n(definition: BeanDefinition<T>, module: pm.a_2) = module.a(FactoryInstanceFactory(definition))
}
