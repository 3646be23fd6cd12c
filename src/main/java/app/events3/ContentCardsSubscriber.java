/*
 * Receives events and, by the kind fixed at construction, either forwards them to a static handler
 * on d1_2 or j1_2, or turns a content cards update into ContentCard models. Conversion wraps each
 * Braze card in a TrackedCard with a fresh pending state. Short news and text announcement cards
 * become Standard cards and control cards become Control. All other cards, and any that throw, are
 * dropped, and the resulting list goes to the source's cards holder in one update.
 */
package app.events3;

import app.core.d1_2;
import app.core.j1_2;
import app.core.m1_2;
import app.core.m3_2;

import cardmodel.CardStatus;
import cardmodel.ContentCard;
import cardmodel.TrackedCard;

import cardsource.ContentCardsSource;

import checks.NullChecks;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.models.cards.Card;
import com.braze.models.cards.ControlCard;
import com.braze.models.cards.ShortNewsCard;
import com.braze.models.cards.TextAnnouncementCard;

import diagnostics.Severity;
import diagnostics.TargetingChecker;

import java.util.ArrayList;

import logging.LogLevel;

import logtags.LogTags;

import perflog.FeatureHelper;

import state.StateHolder;

import updates.PendingUpdateState;
import updates.PendingUpdateStates;

public final class ContentCardsSubscriber implements IEventSubscriber {
    /**
     * Selects the branch in trigger: 0 and 1 forward to static handlers, and every other value
     * runs the content card conversion.
     */
    public final int kind;
    /**
     * The runtime type must match the branch chosen by kind, or the cast in trigger throws
     * ClassCastException.
     */
    public final Object target;

    public ContentCardsSubscriber(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void trigger(Object event) {
        switch (this.kind) {
            case 0 -> d1_2.g((d1_2)this.target, (m3_2)event);
            case 1 -> j1_2.c((j1_2)this.target, (m1_2)event);
            default -> {
                ContentCardsSource source = (ContentCardsSource)this.target;
                ContentCardsUpdatedEvent contentCardsUpdatedEvent = (ContentCardsUpdatedEvent)event;
                // Both null checks run before any card is read, so a missing source or event fails
                // before the holder is touched.
                NullChecks.checkParameter("this$0", source);
                NullChecks.checkParameter("event", contentCardsUpdatedEvent);
                StateHolder cards = source.cards;
                Iterable Iterable = contentCardsUpdatedEvent.getAllCards();

                // Cards that are not supported or fail to convert are skipped.
                ArrayList list = new ArrayList();
                // Cards keep the order returned by getAllCards, and an update with no convertible
                // cards still reaches cards.update with an empty list.
                for (Object o : Iterable) {
                    Card card = (Card)o;
                    NullChecks.checkParameter("<this>", card);
                    ContentCard card2 = null;
                    try {
                        // Each card gets its own pending state starting at INITIAL, built inside
                        // the try so a failure here also drops only this card.
                        PendingUpdateState state = PendingUpdateStates.create(CardStatus.INITIAL);
                        TrackedCard genericPerflogCard = new TrackedCard(card, state);
                        if (card instanceof ShortNewsCard) {
                            String imageUrl = ((ShortNewsCard) card).getImageUrl();
                            String title = ((ShortNewsCard) card).getTitle();
                            String description = ((ShortNewsCard)card).getDescription();
                            String url = card.getUrl();
                            String domain = ((ShortNewsCard)card).getDomain();
                            card2 = new ContentCard.Standard(title, description, imageUrl, url, domain, card.isClicked(), genericPerflogCard);
                        } else if (card instanceof TextAnnouncementCard) {
                            // Text announcements carry no image, so the image URL argument is
                            // null.
                            card2 = new ContentCard.Standard(((TextAnnouncementCard)card).getTitle(), ((TextAnnouncementCard)card).getDescription(), null, card.getUrl(), ((TextAnnouncementCard)card).getDomain(), card.isClicked(), genericPerflogCard);
                        } else if (card instanceof ControlCard) {
                            card2 = new ContentCard.Control(genericPerflogCard);
                        }
                    } catch (Exception exception) {
                        // The failure is logged at debug severity, tagged for the card, only when
                        // the current checker enables that severity; the loop then moves on to the
                        // next card.
                        Severity severity = FeatureHelper.toSeverity(LogLevel.DEBUG);
                        TargetingChecker.Companion.getClass();
                        TargetingChecker targetingChecker = TargetingChecker.Companion.current;
                        if (targetingChecker.isEnabled(severity)) {
                            targetingChecker.log(severity, LogTags.tagFor(card), FeatureHelper.stackTraceOf(exception));
                        }
                        card2 = null;
                    }

                    if (card2 != null) {
                        list.add(card2);
                    }
                }
                cards.update(list);
            }
        }
    }
}
