package lanvotor.writer.task

/**
 * The task writer controller: every action is final in TaskWebWriterTrait.
 */
object TaskWebWriterCode extends TaskWebWriterTrait {}
