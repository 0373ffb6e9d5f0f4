/*
 * A Throwable with a fixed message for when the user cancels an upload.
 */
package app.upload

class UploadCancelledException: Throwable("User cancelled upload")
