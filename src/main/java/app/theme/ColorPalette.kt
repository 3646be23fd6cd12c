package app.theme

import f1.f0_2

public object ColorPalette {
    /**
     * Declared as 0 and not derived from the entries below, so it does not count them.
     */
    public const val PALETTE_SIZE: Int = 0

    public final val Error: Long
    public final val Outline: Long
    public final val Primary: Long
    public final val Secondary: Long
    public final val Surface: Long
    public final val Tertiary: Long

    /**
     * Most calls discard their result, and only six entries are kept as properties. The discarded
     * calls still run once, when the object is first accessed.
     */
    init {
        // The first group builds black at alpha steps from 0.05 to 0.9.
        f0_2.d(0.0F, 0.0F, 0.0F, 0.05F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.1F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.2F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.3F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.4F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.5F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.6F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.7F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.8F);
        f0_2.d(0.0F, 0.0F, 0.0F, 0.9F);
        // The second group builds white at the same alpha steps, but 0.05 is placed after 0.4
        // rather than first.
        f0_2.d(1.0F, 1.0F, 1.0F, 0.1F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.2F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.3F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.4F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.05F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.5F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.6F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.7F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.8F);
        f0_2.d(1.0F, 1.0F, 1.0F, 0.9F);
        // From here on, each entry is a packed 32-bit ARGB value given as a Long. Every value is
        // at least 0xFF000000, so the alpha byte is always full and every one is opaque.
        f0_2.c(4294967295L);
        f0_2.c(4293584869L);
        f0_2.c(4291544769L);
        f0_2.c(4289702564L);
        f0_2.c(4287860360L);
        f0_2.c(4286018156L);
        f0_2.c(4284044882L);
        f0_2.c(4282137144L);
        f0_2.c(4280229662L);
        f0_2.c(4278190080L);
        // Each named color is one entry picked from the middle of its group, not the group's first
        // entry.
        Error = f0_2.c(4294373117L);
        Outline = f0_2.c(4293318393L);
        Primary = f0_2.c(4291276783L);
        f0_2.c(4288643545L);
        f0_2.c(4286670526L);
        f0_2.c(4285092260L);
        f0_2.c(4283975825L);
        Secondary = f0_2.c(4283121790L);
        f0_2.c(4282267754L);
        f0_2.c(4281281110L);
        f0_2.c(4294506227L);
        f0_2.c(4293517781L);
        f0_2.c(4292463543L);
        f0_2.c(4291408794L);
        f0_2.c(4290354044L);
        f0_2.c(4289562469L);
        f0_2.c(4288179793L);
        f0_2.c(4286535490L);
        f0_2.c(4284694321L);
        f0_2.c(4282984993L);
        f0_2.c(4294831601L);
        Surface = f0_2.c(4294693852L);
        f0_2.c(4294555333L);
        f0_2.c(4294215584L);
        f0_2.c(4294077065L);
        f0_2.c(4293871983L);
        f0_2.c(4293408097L);
        f0_2.c(4292945499L);
        f0_2.c(4290586713L);
        f0_2.c(4287703122L);
        f0_2.c(4293195243L);
        f0_2.c(4291423191L);
        f0_2.c(4289126077L);
        f0_2.c(4286369693L);
        f0_2.c(4284072579L);
        f0_2.c(4282561648L);
        f0_2.c(4281768547L);
        f0_2.c(4280910421L);
        f0_2.c(4280052293L);
        f0_2.c(4279259446L);
        f0_2.c(4294767842L);
        f0_2.c(4294435516L);
        f0_2.c(4294167189L);
        f0_2.c(4293832302L);
        f0_2.c(4293563215L);
        f0_2.c(4293425979L);
        f0_2.c(4293094709L);
        f0_2.c(4292432674L);
        f0_2.c(4290002715L);
        f0_2.c(4287311381L);
        f0_2.c(4294834925L);
        Tertiary = f0_2.c(4294635473L);
        f0_2.c(4294435758L);
        f0_2.c(4294170250L);
        f0_2.c(4293970026L);
        f0_2.c(4293770062L);
        f0_2.c(4293437753L);
        f0_2.c(4292972833L);
        f0_2.c(4292441358L);
        f0_2.c(4290663940L);
        f0_2.c(4293916671L);
        f0_2.c(4292537599L);
        f0_2.c(4290632959L);
        f0_2.c(4288662783L);
        f0_2.c(4286757631L);
        f0_2.c(4284720895L);
        f0_2.c(4282024447L);
        f0_2.c(4281102591L);
        f0_2.c(4279979453L);
        f0_2.c(4279515011L);
        f0_2.c(4294898158L);
        f0_2.c(4294693835L);
        f0_2.c(4294420892L);
        f0_2.c(4294148464L);
        f0_2.c(4293943116L);
        f0_2.c(4293806648L);
        f0_2.c(4292948015L);
        f0_2.c(4292089638L);
        f0_2.c(4290581545L);
        f0_2.c(4288352032L);
    }
}
