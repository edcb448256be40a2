package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic

import ixvelio.app.valvotec.data.editor.ImageGraphicCategory

/**
 * The graphics list from the backend.
 */
class GraphicsJsonLoader(
    private val viewModel: GraphicViewModel
) : suspend () -> List<ImageGraphicCategory> {

    /**
     * Suspends on the data source; any failure reaches the caller, as nothing catches it here.
     */
    override suspend fun invoke(): List<ImageGraphicCategory> = viewModel.dataSource.getGraphics()
}
