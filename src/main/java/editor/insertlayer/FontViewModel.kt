package editor.insertlayer

/** The insert/replace sheet's shared view model, under the name the sheet and Koin use. */
typealias FontViewModel = insertlayer.InsertLayerViewModel
