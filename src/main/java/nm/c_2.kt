package nm

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory

fun <T> c_2(definition: BeanDefinition<T>) = SingleInstanceFactory(definition)
