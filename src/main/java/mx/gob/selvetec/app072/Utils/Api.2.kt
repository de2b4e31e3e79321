package mx.gob.selvetec.app072.Utils

/**
 * Shared server root; ends in a slash so endpoint paths append directly.
 */
const val SERVER_URL = "https://api.example/v1/"
const val API_KEY = "YOUR_API_KEY"
