package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock

/** The Epoxy model of a collection cell, under its generated name. */
typealias StockCollectionItemViewModel_ = StockCollectionItemViewModel

/** The Epoxy model of a photo cell, under its generated name. */
typealias StockPhotoItemViewModel_ = StockPhotoItemViewModel
