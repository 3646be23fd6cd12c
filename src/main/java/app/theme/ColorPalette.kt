/*
 * Exposes six theme colors, Error, Outline, Primary, Secondary, Surface and Tertiary, as read-only
 * fields of a singleton, each set once from a packed Long when the object is first used. Callers
 * read the fields directly. Because all six are vals filled in the init block, every reader sees
 * the same Color values for the life of the process.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object this is created lazily by JVM class initialization on first access. The init
 * block below therefore runs exactly once, and its cost falls on whichever caller reaches the
 * palette first.
 */
public object ColorPalette {
    /**
     * A compile-time constant, so its value is inlined into every caller's bytecode and changing
     * it means those callers must be rebuilt; it is not computed from the colors below.
     */
    public const val PALETTE_SIZE: Int = 0

    /**
     * These six fields have no initializers, and the compiler requires each to be assigned exactly
     * once in init. Removing an assignment below stops the build rather than leaving a field
     * unset.
     */
    public final val Error: Color
    public final val Outline: Color
    public final val Primary: Color
    public final val Secondary: Color
    public final val Surface: Color
    public final val Tertiary: Color

    /**
     * Color(Long) reads its argument as 0xAARRGGBB with alpha in the top byte, while Color(Float,
     * Float, Float, Float) takes red, green, blue and alpha, each in the 0 to 1 range.
     */
    init {
        Color(0.0F, 0.0F, 0.0F, 0.05F);
        Color(0.0F, 0.0F, 0.0F, 0.1F);
        Color(0.0F, 0.0F, 0.0F, 0.2F);
        Color(0.0F, 0.0F, 0.0F, 0.3F);
        Color(0.0F, 0.0F, 0.0F, 0.4F);
        Color(0.0F, 0.0F, 0.0F, 0.5F);
        Color(0.0F, 0.0F, 0.0F, 0.6F);
        Color(0.0F, 0.0F, 0.0F, 0.7F);
        Color(0.0F, 0.0F, 0.0F, 0.8F);
        Color(0.0F, 0.0F, 0.0F, 0.9F);
        Color(1.0F, 1.0F, 1.0F, 0.1F);
        Color(1.0F, 1.0F, 1.0F, 0.2F);
        Color(1.0F, 1.0F, 1.0F, 0.3F);
        Color(1.0F, 1.0F, 1.0F, 0.4F);
        Color(1.0F, 1.0F, 1.0F, 0.05F);
        Color(1.0F, 1.0F, 1.0F, 0.5F);
        Color(1.0F, 1.0F, 1.0F, 0.6F);
        Color(1.0F, 1.0F, 1.0F, 0.7F);
        Color(1.0F, 1.0F, 1.0F, 0.8F);
        Color(1.0F, 1.0F, 1.0F, 0.9F);
        Color(4294967295L);
        Color(4293584869L);
        Color(4291544769L);
        Color(4289702564L);
        Color(4287860360L);
        Color(4286018156L);
        Color(4284044882L);
        Color(4282137144L);
        Color(4280229662L);
        Color(4278190080L);
        Error = Color(4294373117L);
        Outline = Color(4293318393L);
        Primary = Color(4291276783L);
        Color(4288643545L);
        Color(4286670526L);
        Color(4285092260L);
        Color(4283975825L);
        Secondary = Color(4283121790L);
        Color(4282267754L);
        Color(4281281110L);
        Color(4294506227L);
        Color(4293517781L);
        Color(4292463543L);
        Color(4291408794L);
        Color(4290354044L);
        Color(4289562469L);
        Color(4288179793L);
        Color(4286535490L);
        Color(4284694321L);
        Color(4282984993L);
        Color(4294831601L);
        Surface = Color(4294693852L);
        Color(4294555333L);
        Color(4294215584L);
        Color(4294077065L);
        Color(4293871983L);
        Color(4293408097L);
        Color(4292945499L);
        Color(4290586713L);
        Color(4287703122L);
        Color(4293195243L);
        Color(4291423191L);
        Color(4289126077L);
        Color(4286369693L);
        Color(4284072579L);
        Color(4282561648L);
        Color(4281768547L);
        Color(4280910421L);
        Color(4280052293L);
        Color(4279259446L);
        Color(4294767842L);
        Color(4294435516L);
        Color(4294167189L);
        Color(4293832302L);
        Color(4293563215L);
        Color(4293425979L);
        Color(4293094709L);
        Color(4292432674L);
        Color(4290002715L);
        Color(4287311381L);
        Color(4294834925L);
        Tertiary = Color(4294635473L);
        Color(4294435758L);
        Color(4294170250L);
        Color(4293970026L);
        Color(4293770062L);
        Color(4293437753L);
        Color(4292972833L);
        Color(4292441358L);
        Color(4290663940L);
        Color(4293916671L);
        Color(4292537599L);
        Color(4290632959L);
        Color(4288662783L);
        Color(4286757631L);
        Color(4284720895L);
        Color(4282024447L);
        Color(4281102591L);
        Color(4279979453L);
        Color(4279515011L);
        Color(4294898158L);
        Color(4294693835L);
        Color(4294420892L);
        Color(4294148464L);
        Color(4293943116L);
        Color(4293806648L);
        Color(4292948015L);
        Color(4292089638L);
        Color(4290581545L);
        Color(4288352032L);
    }
}
