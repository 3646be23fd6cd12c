package async.queue;

import eventfiles.EventFiles;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import worker.BackgroundWorker;

/**
 * Buffers task ids in mailboxes and passes at most one pending launch task per mailbox to the
 * listener.
 */
public final class TaskDispatcher {

    // Holds a reference to the listener

    public final BackgroundWorker listener;

    // The name this dispatcher was created with.

    public final String name;

    public final MailBox priorityQueue = new MailBox(true);

    public final AtomicMarkableReference<String> pendingId = new AtomicMarkableReference<>(null, false);

    public final MetadataStore tracker;

    public TaskDispatcher(String name, EventFiles eventFiles, BackgroundWorker listener) {

        this.name = name;
        tracker = new MetadataStore(eventFiles);
        this.listener = listener;
    }

    /**
     * Field initializers run before the constructor body, so this is set even though it is
     * declared after the constructor.
     */
    public final MailBox normalQueue = new MailBox(false);


    public final class MailBox {

        public final AtomicReference<Callable<Void>> pendingTask = new AtomicReference<Callable<Void>>(null);

        // indicates the priority as high or low priority

        public final boolean highPriority;

        // Holds the buffered entries

        public final AtomicMarkableReference<KeyBuffer> buffer;

        public MailBox(boolean aIsHighPriority) {
            highPriority = aIsHighPriority;
            // The high-priority buffer holds 8192 entries and the normal one 1024.
            KeyBuffer buffer = new KeyBuffer(aIsHighPriority ? 8192 : 1024);
            this.buffer = new AtomicMarkableReference<>(buffer, false);
        }
    }

    /**
     * Method to submit a task with a given uuid
     *
     * @param uuid string of the uuid
     */
    public final void submit(final String uuid) {
        final MailBox mailbox;
        // submit always targets priorityQueue; normalQueue is never chosen here.
        mailbox = priorityQueue;
        boolean needsLaunch;
        synchronized (mailbox) {

            // Adds the task uuid to the mail box.
            if (!mailbox.buffer.getReference().put(uuid)) {
                // A rejected put leaves the mark unchanged and launches nothing.
                return;
            }

            // Record that a task needs to be launched.
            needsLaunch = true;
            mailbox.buffer.set(mailbox.buffer.getReference(), true);
        }

        // Creates the task
        final MailBoxTask task =
                new MailBoxTask(0, mailbox);

        // Only launch when no other task is pending yet.
        AtomicReference pending = mailbox.pendingTask;
        // The loop repeats only if the CAS fails but the slot reads null again because it was
        // cleared in between. A non-null task means a launch is already queued, so this call
        // leaves delivery to that task.
        while (!pending.compareAndSet(null, task)) {
            if (pending.get() != null) {
                needsLaunch = false;
                break;
            }
        }

        if (needsLaunch) {
            // Sends the task to the job listener.
            listener.submit(task);
        }
    }
}
