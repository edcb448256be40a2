package app.di2

import app.valvotec.store.BitmapWriter
import app.valvotec.store.ProjectRepository
import org.koin.core.definition.Definition
import remote.RemoteConfig
import repository.EditorRepository
import repository.TemplateStore

/**
 * The definitions the app's modules register, each under the name of what it builds (ServiceDefinitions'
 * own names don't match what its ids build).
 */
object Definitions {
    /**
     * A number here is a ServiceDefinitions id; the field name tells what it builds.
     */
    @JvmField
    val subscriptionRepository = ServiceDefinitions(0)

    /**
     * get() resolves the constructor's argument from the same container when the definition runs.
     */
    @JvmField
    val bitmapWriter: Definition<BitmapWriter> = { BitmapWriter(get()) }

    @JvmField
    val editorRepository: Definition<EditorRepository> = { EditorRepository(get()) }

    /**
     * RemoteConfig and ProjectRepository are objects, so every resolution gives the single
     * instance.
     */
    @JvmField
    val remoteConfig: Definition<RemoteConfig> = { RemoteConfig }

    @JvmField
    val projectRepository: Definition<ProjectRepository> = { ProjectRepository }

    @JvmField
    val templateStore: Definition<TemplateStore> = { TemplateStore(get()) }

    @JvmField
    val recentTemplateStore = ServiceDefinitions(6)

    @JvmField
    val homeDataSource = ServiceDefinitions(5)

    @JvmField
    val stockRepository = ServiceDefinitions(1)

    @JvmField
    val templateEditorViewModel = ServiceDefinitions(13)

    @JvmField
    val projectViewModel = ServiceDefinitions(23)

    @JvmField
    val templateViewModel = ServiceDefinitions(22)

    @JvmField
    val recentProjectViewModel = ServiceDefinitions(21)

    @JvmField
    val editorViewModel = ServiceDefinitions(18)

    @JvmField
    val premiumViewModel = ServiceDefinitions(26)

    @JvmField
    val imagePickerViewModel = ServiceDefinitions(27)

    @JvmField
    val graphicViewModel = ServiceDefinitions(17)

    @JvmField
    val stockViewModel = ServiceDefinitions(19)
}
