package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Collects [ViewModel] initializers and builds a [ViewModelProvider.Factory] from them.
 */
class ViewModelInitializers {
    /**
     * Kept in insertion order; build() copies this list into an array, so initializers added after
     * build() do not reach a factory already built.
     */
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * Add an initializer for the specified [ViewModel] class.
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    /**
     * Build the [ViewModelProvider.Factory] with the specified initializers.
     */
    fun build(): ViewModelProvider.Factory =
        InitializersFactory(*initializers.toTypedArray())
}
