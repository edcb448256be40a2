/*
 * Supplies one view model, chosen by a fixed integer index, from a given activity's view model
 * store, and exposes that lookup as a zero-argument function. The constructor stores the activity
 * and index, and invoke delegates to createViewModel. createViewModel maps the index to a class
 * through a when expression. It passes that class, the activity's store, its default creation
 * extras and a scope from TemplateHelpers.koinScope to CoroutineBuilders.getViewModel. Because the
 * index never changes, each instance always requests the same class for its owner.
 */
package app.valvotec.subscription

import app.editor.actions.TemplateEditorViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import callbacks.SaveRequest
import androidx.lifecycle.ViewModel as ColorViewModel
import com.facebook.internal.TemplateHelpers
import coroutines.CoroutineBuilders
import androidx.lifecycle.ViewModel as CropViewModel
import cutout.CutoutEditorViewModel
import androidx.lifecycle.ViewModel as ExportViewModel
import androidx.lifecycle.ViewModel as SearchViewModel
import kotlin.jvm.internal.FunctionObjectBase
import removing.RemovingBackgroundViewModel
import app.valvotec.premium.PremiumViewModel
import ixvelio.app.valvotec.screen.home.project.RecentProjectViewModel
import ixvelio.app.valvotec.screen.picker.ImagePickerViewModel
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import home.TemplateViewModel

class ViewModelSupplier(owner: ComponentActivity, index: Int) : FunctionObjectBase(0), SaveRequest {
	/**
	 * Store the owner and the index of the [ViewModel] that is supplied by this [ViewModelSupplier].
	 */
	@JvmField
	val index: Int
	@JvmField
	val owner: ComponentActivity

	/**
	 * Both fields are set once here and never reassigned, so an instance keeps one owner and one
	 * index for its whole life.
	 */
	init {
		this.index = index
		this.owner = owner
	}

	/**
	 * Gets the [ViewModel] selected by [index] from the store of [owner].
	 *
	 * @return the [ViewModel] for [index]
	 */
	fun createViewModel(): ViewModel {
		// Only indices 0 through 11 have their own branch. Every other value, negative or larger,
		// reaches the else branch, so index 12 and index -1 both request CropViewModel::class.
		when (this.index) {
			0 -> {
				// Every branch passes the same arguments except the class: the owner's store, its
				// default creation extras, a scope from TemplateHelpers.koinScope(owner), and null
				// in the fourth and sixth positions. A new view model needs its own index branch
				// placed before else.
				return CoroutineBuilders.getViewModel(
					EditorViewModel::class,
					owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			1 -> {
				return CoroutineBuilders.getViewModel(
					ColorViewModel::class,
					owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			2 -> {
				return CoroutineBuilders.getViewModel(
					SearchViewModel::class,
					owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			3 -> {
				return CoroutineBuilders.getViewModel(
					ExportViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			4 -> {
				return CoroutineBuilders.getViewModel(
					TemplateEditorViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			5 -> {
				return CoroutineBuilders.getViewModel(
					TemplateViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			6 -> {
				return CoroutineBuilders.getViewModel(
					RecentProjectViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			7 -> {
				return CoroutineBuilders.getViewModel(
					ImagePickerViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			8 -> {
				return CoroutineBuilders.getViewModel(
					PremiumViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			9 -> {
				return CoroutineBuilders.getViewModel(
					CutoutEditorViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			10 -> {
				return CoroutineBuilders.getViewModel(
					RemovingBackgroundViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			11 -> {
				return CoroutineBuilders.getViewModel(
					StockViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}

			else -> {
				return CoroutineBuilders.getViewModel(
					CropViewModel::class, owner.viewModelStore,
					owner.defaultViewModelCreationExtras,
					null,
					TemplateHelpers.koinScope(owner),
					null
				)
			}
		}
	}

	/**
	 * Callers reach the view model only through this zero-argument call, which runs the lookup
	 * again on every call rather than caching a result in this object.
	 */
	override fun invoke(): Any {
		return this.createViewModel()
	}
}
