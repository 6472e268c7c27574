package app.work.model

import app.work.Constraints

/**
 * A piece of work, known by its id, with the constraints it must wait for.
 */
class WorkSpec(val id: String, val constraints: Constraints)
