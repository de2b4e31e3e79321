/*
 * A compile-time flag; while it is false, any branch testing it does not run.
 */
package mx.gob.selvetec.app072.Utils

const val DEBUG_MODE = false
