package time;

// Stand-in for the clock of Firebase installations that app.installations.AuthTokenValidator holds
// (it only checks that one is there).
public class DateSettings {
}
