package lanvotor

/**
 * Concrete class so LanvoTorTrait can fetch it through Smile.grab; every hook stays empty.
 */
class LanvoTorLifeCycle extends LanvoTorLifeCycleTrait {}
