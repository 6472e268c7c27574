package strategy

/**
 * The strategy a throwable helper hands out through newStrategy().
 */
interface SuppressStrategy
