package i6;

/**
 * Posted when the stored region has changed, so that every form showing it updates.
 */
public class RegionChangedEvent extends BaseEvent {
}
