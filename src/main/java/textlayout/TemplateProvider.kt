package textlayout

/** Provides the text-layout setting it was made with. */
class TemplateProvider(@JvmField val model: NormalTemplateModel)
