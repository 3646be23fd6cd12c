package k9

import i9.a_2

/**
 * Adds no members of its own. It only makes a d_2 usable wherever an a_2 is expected.
 */
interface d_2 : a_2
