package k9

import coil.target.Target

/**
 * Adds no members of its own. It only makes a d_2 usable wherever an Target is expected.
 */
interface d_2 : Target
