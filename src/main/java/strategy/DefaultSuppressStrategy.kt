package strategy

/**
 * The strategy handed out when a helper has no other.
 */
class DefaultSuppressStrategy : SuppressStrategy
