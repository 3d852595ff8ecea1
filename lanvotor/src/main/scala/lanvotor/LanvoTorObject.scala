package lanvotor

/**
 * Singleton module object that takes its name, config and lifecycle from LanvoTorTrait.
 */
object LanvoTorObject extends LanvoTorTrait {}
