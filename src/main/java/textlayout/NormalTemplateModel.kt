package textlayout

/** A text-layout setting holding one int value. */
class NormalTemplateModel(@JvmField val value: Int)
