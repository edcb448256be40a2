package ixvelio.app.valvotec.screen.home.view

/** The white template card view: the card the decompiled HomeTemplateEmptyItemView holds. */
typealias HomeTemplateWhiteItemView = HomeTemplateEmptyItemView

/** Size of a remotely loaded thumbnail inside the white card: the card's fixed 24dp size. */
val HomeTemplateWhiteItemView.thumbnailSize: Int
    get() = spacingPx
