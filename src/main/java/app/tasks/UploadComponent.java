/*
 * Base for upload parts, which share their controller's host and count themselves when
 * initialized.
 */
package app.tasks;

/** A measurement component of an upload controller, counted by it when initialized. */
public abstract class UploadComponent extends MeasurementComponent {
    protected final UploadController controller;

    public UploadComponent(UploadController controller) {
        super(controller.host);
        this.controller = controller;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Each call adds one, so initializing a component twice counts it twice against
        // expectedCount.
        controller.initializedCount++;
    }
}
