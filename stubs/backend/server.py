#!/usr/bin/env python3
"""A stand-in for the app's backend, for local runs and tests.

It serves the endpoints of the app's Retrofit interfaces (src/main/java/app/network/api/*,
app/distill/InstrumentApi, app/ixdaria/PortfolioApi under ixdaria-api/ and
nz/alrevia/backend/retail/service/RetailAuthenticationService) with
the JSON of the app's request and response models, doing the work in memory on seed data
(seed.json beside this file). Python 3 standard library only; nothing is stored on disk.

    python3 stubs/backend/server.py [--port N] [--seed FILE]

It binds 127.0.0.1 only and prints the port it listens on (--port 0, the default, takes any free
port) alone on its first stdout line. The app reaches it through a custom environment URL
http://127.0.0.1:<port> (no trailing slash). `--totp SECRET` prints the current MFA code for a seeded secret.

Sessions work as the app expects: a login sets the cookies "session" and, when remembered,
"remember"; the later calls are authorised by either. The instrument calls take
"Authorization: Bearer <distill_token_v2>" from the identity, the portfolio calls its
"ixdaria_token"; the home-screen widget tokens come
from identity/mobile-widget-setup-tokens. Payment-provider (Stripe) calls are not served, so a card
top-up is never paid: it answers 402 "payment_not_taken" and credits nothing.
"""

import argparse
import base64
import hashlib
import hmac
import json
import os
import re
import secrets
import struct
import sys
import threading
import time
import urllib.parse
from datetime import datetime, timezone
from decimal import Decimal, InvalidOperation
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

sys.dont_write_bytecode = True  # keep the source folder free of __pycache__
import webauthn  # noqa: E402  (beside this file)

HERE = os.path.dirname(os.path.abspath(__file__))
DAY_MS = 24 * 3600 * 1000
REMEMBER_SECONDS = 30 * 24 * 3600
WRITE_WINDOW_MS = 15 * 60 * 1000
CHALLENGE_MS = 5 * 60 * 1000
WIDGET_ACCESS_MS = 3600 * 1000
CENT = Decimal("0.01")
CURRENCIES = ("nzd", "aud", "usd")


class ApiError(Exception):
    """An HTTP error answer: status and JSON body."""

    def __init__(self, status, code, message, field=None):
        super().__init__(message)
        self.status = status
        if field is not None:
            # network.model.ValidationError, tagged "validation_error" in HttpError
            self.body = {"type": "validation_error", "errors": {field: [message]}}
        else:
            self.body = {"type": "error", "code": code, "message": message}


def invalid(field, message):
    return ApiError(400, "invalid", message, field=field)


def now_ms():
    return int(time.time() * 1000)


def parse_time(text):
    """ISO-8601 (a trailing Z allowed) or epoch milliseconds, to epoch milliseconds."""
    if text is None:
        return None
    if re.fullmatch(r"-?\d+", str(text)):
        return int(text)
    stamp = datetime.fromisoformat(str(text).replace("Z", "+00:00"))
    if stamp.tzinfo is None:
        stamp = stamp.replace(tzinfo=timezone.utc)
    return int(stamp.timestamp() * 1000)


def quantum(ms):
    """network.serializers.DateSerializer: a Date travels as {"$quantum": epoch millis}."""
    return None if ms is None else {"$quantum": ms}


def money(text, field):
    try:
        value = Decimal(str(text))
    except (InvalidOperation, TypeError):
        raise invalid(field, "Not an amount")
    if not value.is_finite():
        raise invalid(field, "Not an amount")
    return value


def fmt(value):
    return str(Decimal(value).quantize(CENT))


def totp(secret, at=None, step=30):
    """RFC 6238 code (HMAC-SHA1, 6 digits) for a base32 secret."""
    key = base64.b32decode(secret.upper() + "=" * (-len(secret) % 8))
    counter = int((time.time() if at is None else at) // step)
    digest = hmac.new(key, struct.pack(">Q", counter), hashlib.sha1).digest()
    offset = digest[-1] & 0x0F
    code = (int.from_bytes(digest[offset:offset + 4], "big") & 0x7FFFFFFF) % 1000000
    return "%06d" % code


def totp_matches(secret, code):
    code = (code or "").strip()
    return any(hmac.compare_digest(totp(secret, time.time() + drift * 30), code) for drift in (-1, 0, 1))


def slug(text):
    return re.sub(r"[^a-z0-9]+", "-", text.lower()).strip("-")


class Store:
    """All state, built from the seed and changed by the calls."""

    def __init__(self, seed):
        self.seed = seed
        self.lock = threading.RLock()
        self.plans = {plan["id"]: plan for plan in seed["plans"]}
        self.instruments = {item["id"]: item for item in seed["instruments"]}
        self.customers = {}
        self.next_transaction_id = 1
        for source in seed["customers"]:
            self.add_customer(source)
        self.sessions = {}          # session cookie -> {user, distill, ixdaria, write_until, challenge}
        self.remembered = {}        # remember cookie -> user id
        self.distill_tokens = {}    # bearer token for the instrument calls -> user id
        self.ixdaria_tokens = {}    # bearer token for the portfolio calls -> user id
        self.widget_access = {}     # widget access token -> (user id, expiry ms)
        self.widget_refresh = {}    # widget refresh token -> user id
        self.login_challenges = {}  # WebAuthn login challenge -> expiry ms
        self.credentials = {}       # WebAuthn credential id (base64url) -> {user, x, y, sign_count}
        self.quick_payments = {}    # ZenleZa quick payment id -> payment
        self.consent_tokens = {}    # bank-linking consent page token -> user id
        self.password_resets = []   # emails that asked for a reset
        self.bank_support_requests = []

    # --- customers and sessions ---

    def add_customer(self, source):
        """A customer of the seed, or one that the sign-up page made, with the defaults filled in."""
        customer = json.loads(json.dumps(source))
        for tx in customer.setdefault("transactions", []):
            tx["timestamp_ms"] = parse_time(tx.pop("timestamp"))
            self.next_transaction_id = max(self.next_transaction_id, tx["transaction_id"] + 1)
        for notification in customer.setdefault("price_notifications", {}).values():
            notification["created_ms"] = parse_time(notification.pop("created"))
            notification["last_notified_ms"] = parse_time(notification.pop("last_notified", None))
        for request in customer.setdefault("payment_requests", []):
            request["timestamp_ms"] = parse_time(request.pop("timestamp"))
        subscription = customer.setdefault("subscription", None)  # None: no monthly plan
        if subscription is not None:
            subscription.setdefault("auto_renew", True)
            subscription.setdefault("auto_renew_into", subscription["plan"])
            if "renews_in_days" in subscription:  # a renewal so many days after the stand-in starts
                subscription["expires"] = now_ms() + subscription.pop("renews_in_days") * DAY_MS
        customer["notification_prefs"] = {
            category["id"]: {"Push": True, "Email": category["id"] != "news"}
            for category in self.seed["notification_categories"]
        }
        customer.setdefault("cards", [])
        customer.setdefault("dependents", [])
        customer.setdefault("has_used_zenleza", False)
        self.customers[customer["id"]] = customer
        return customer

    def customer_by_email(self, email):
        email = (email or "").strip().lower()
        for customer in self.customers.values():
            if customer.get("email") and customer["email"].lower() == email:
                return customer
        return None

    def accessible(self, customer):
        return [customer] + [self.customers[i] for i in customer["dependents"]]

    def start_session(self, customer, remember):
        token = secrets.token_urlsafe(24)
        session = {
            "user": customer["id"],
            "distill": secrets.token_urlsafe(24),
            "ixdaria": secrets.token_urlsafe(24),
            "write_until": now_ms() + WRITE_WINDOW_MS,
            "challenge": None,
        }
        self.sessions[token] = session
        self.distill_tokens[session["distill"]] = customer["id"]
        self.ixdaria_tokens[session["ixdaria"]] = customer["id"]
        cookies = [("session", token, None)]
        if remember:
            remember_token = secrets.token_urlsafe(24)
            self.remembered[remember_token] = customer["id"]
            cookies.append(("remember", remember_token, REMEMBER_SECONDS))
        return session, cookies

    def add_transaction(self, customer, tx_type, title, amount, currency, **extra):
        tx = {
            "transaction_id": self.next_transaction_id,
            "line_number": 1,
            "timestamp_ms": now_ms(),
            "type": tx_type,
            "title": title,
            "amount": fmt(amount),
            "currency": currency,
        }
        tx.update(extra)
        self.next_transaction_id += 1
        customer["transactions"].append(tx)
        return tx

    def credit(self, customer, currency, amount, tx_type, title):
        customer["wallet"][currency] = fmt(Decimal(customer["wallet"][currency]) + amount)
        customer["made_deposit"] = True
        self.add_transaction(customer, tx_type, title, amount, currency)

    # --- JSON of the app's models ---

    def plan_json(self, plan_id):
        if plan_id is None:
            return None
        plan = self.plans[plan_id]
        return {key: plan[key] for key in (
            "id", "monthly_price", "free_trade_amount", "free_autoinvest_amount", "has_market_depth",
            "includes_free_zalvenix", "includes_recurring_payments", "name", "currency")}

    def user_json(self, customer):
        """app.session.model.User"""
        return {
            "id": customer["id"],
            "preferred_name": customer["preferred_name"],
            "state": "active",
            "address_state": customer.get("address_state", "verified"),
            "account_restricted": bool(customer.get("restricted")),
            "is_dependent": bool(customer.get("is_dependent")),
            "jurisdiction": customer["jurisdiction"],
            "mfa_enabled": bool(customer.get("mfa_secret")),
            "account_reference": customer.get("account_reference"),
            "portfolio_id": customer["portfolio_id"],
            "has_seen": dict(customer["has_seen"]),
            "checks": {
                "made_deposit": bool(customer.get("made_deposit")),
                "identity_verification": {"state": customer.get("identity_verification", "complete")},
            },
            "wallet_balances": {c: customer["wallet"][c] for c in ("aud", "nzd", "usd")},
            "home_currency": customer["home_currency"],
            "email": customer.get("email"),
            "email_verified": customer.get("email") is not None,
            "prescribed_approved": False,
            "us_equities_enabled": bool(customer.get("us_equities_enabled")),
            "watchlist": list(customer["watchlist"]),
            "price_notifications": {
                fund: {
                    "created": quantum(n["created_ms"]),
                    "last_notified": quantum(n["last_notified_ms"]),
                    "price_threshold": n["price_threshold"],
                }
                for fund, n in customer["price_notifications"].items()
            },
            "kiwisaver_customer_state": None,
        }

    def identity_json(self, session, acting):
        """app.auth.model.IdentityAuthenticated, tagged "identity_authenticated"."""
        owner = self.customers[session["user"]]
        sub = acting["subscription"]
        plan = self.plans[sub["plan"]] if sub else {"has_market_depth": False}
        return {
            "type": "identity_authenticated",
            "authenticated": True,
            "user": self.user_json(acting),
            "can_write_until": quantum(session["write_until"]),
            "user_list": [
                {"id": c["id"], "preferred_name": c["preferred_name"], "is_dependent": bool(c.get("is_dependent"))}
                for c in self.accessible(owner)
            ],
            "flags": list(acting["flags"]),
            "include_sold_investments": False,
            "live_data": {"market_depth": plan["has_market_depth"]},
            "ixdaria_token": session["ixdaria"],
            "distill_token_v2": session["distill"],
            "portfolio": [{"fund_id": fund} for fund in acting["portfolio"]],
            "is_eligible_for_kiwisaver": acting["jurisdiction"] == "nz" and not acting.get("is_dependent"),
            "ga_id": "GA-" + hashlib.sha256(acting["id"].encode()).hexdigest()[:12],
            "save_accounts": {
                key: {"id": key, "name": value.get("name"), "balance": value["balance"],
                      "total_interest_earned": value["total_interest_earned"]}
                for key, value in acting.get("save_accounts", {}).items()
            },
        }

    def instrument_json(self, item, base):
        """distill.model.Instrument"""
        logo = base + "logos/" + item["symbol"].lower()
        return {
            "id": item["id"], "symbol": item["symbol"], "name": item["name"],
            "categories": item["categories"], "description": item["description"],
            "exchangeCountry": item["exchangeCountry"], "exchange": item["exchange"],
            "logos": {"wide": logo + "-wide.png", "thumb": logo + "-thumb.png", "micro": logo + "-micro.png"},
            "urlSlug": slug(item["name"]), "marketPrice": item["marketPrice"],
            "marketCap": item["marketCap"], "riskRating": item["riskRating"],
        }

    def subscription_json(self, customer):
        """retail.response.SubscriptionDetails, tagged "subscription"."""
        sub = customer["subscription"]
        if sub is None:
            return {"type": "no_subscription"}
        plan = self.plans[sub["plan"]]
        coverage = []
        for mode, granted_key in (("Invest", "free_trade_amount"), ("AutoInvest", "free_autoinvest_amount")):
            granted = Decimal(plan[granted_key])
            used = min(Decimal(sub.get("used", {}).get(mode, "0")), granted)
            coverage.append({
                "type": mode,
                "granted": fmt(granted),
                "remaining": fmt(granted - used),
                "used": fmt(used),
                "used_percentage": fmt(used * 100 / granted if granted else 0),
            })
        return {
            "type": "subscription",
            "plan": self.plan_json(sub["plan"]),
            "auto_renew": sub["auto_renew"],
            "auto_renew_into_plan": self.plan_json(sub["auto_renew_into"]) if sub["auto_renew"] else None,
            "created_at": quantum(parse_time(sub["created_at"])),
            "expires": quantum(parse_time(sub["expires"])),
            "coverage": coverage,
        }

    def bank_account_json(self, customer, account_id):
        for account in customer["bank_linking"]["accounts"]:
            if account["id"] == account_id:
                return dict(account)
        return None


# Transaction filters: the app sends a TransactionType's serial name as `filter`.
FILTERS = {
    "money_in": lambda tx: Decimal(tx["amount"]) > 0 and not tx.get("fund_id"),
    "money_out": lambda tx: Decimal(tx["amount"]) < 0 and not tx.get("fund_id"),
    "investing": lambda tx: bool(tx.get("fund_id") or tx.get("order_id")),
}


class Request:
    """One call: its query, JSON body, cookies and the session they name."""

    def __init__(self, store, handler, method, path, query, body):
        self.store = store
        self.handler = handler
        self.method = method
        self.path = path
        self.query = query
        self.body = body
        self.set_cookies = []
        cookies = SimpleCookie()
        try:
            cookies.load(handler.headers.get("Cookie", ""))
        except Exception:
            pass
        self.cookies = {key: morsel.value for key, morsel in cookies.items()}
        host = handler.headers.get("Host") or "%s:%d" % handler.server.server_address[:2]
        self.base = "http://%s/" % host
        self.rp_id = host.rsplit(":", 1)[0] if not host.endswith("]") else host

    # --- auth ---

    def session(self):
        """The session named by the session cookie, or one made from a valid remember cookie."""
        session = self.store.sessions.get(self.cookies.get("session"))
        if session is not None:
            return session
        user = self.store.remembered.get(self.cookies.get("remember"))
        if user is not None:
            session, cookies = self.store.start_session(self.store.customers[user], remember=False)
            session["write_until"] = 0  # a remembered device must re-enter the password to write
            self.set_cookies += cookies
            return session
        return None

    def require_session(self):
        session = self.session()
        if session is None:
            raise ApiError(401, "unauthenticated", "Log in first")
        return session

    def require_write(self, session):
        """A write needs the write window that a password login or reauthentication opens."""
        if now_ms() > session["write_until"]:
            raise ApiError(403, "authentication_required", "Log in again to make this change")

    def acting(self, session, acting_id):
        """The account a call acts on: the session's customer or one of their dependents."""
        owner = self.store.customers[session["user"]]
        if acting_id in (None, ""):
            return owner
        for customer in self.store.accessible(owner):
            if customer["id"] == acting_id:
                return customer
        raise ApiError(403, "forbidden", "Not allowed to act as %s" % acting_id)

    def session_and_acting(self, from_body=False):
        session = self.require_session()
        source = self.field("acting_as_id") if from_body else self.query.get("acting_as_id")
        return session, self.acting(session, source)

    def bearer(self, tokens):
        header = self.handler.headers.get("Authorization", "")
        token = header[7:] if header.startswith("Bearer ") else None
        user = tokens.get(token)
        if user is None:
            # BearerAuthInterceptor fetches a fresh token and retries once on 403
            raise ApiError(403, "invalid_token", "Missing or unknown bearer token")
        return user

    # --- body ---

    def field(self, name, *aliases, required=True):
        body = self.body if isinstance(self.body, dict) else {}
        for key in (name,) + aliases:
            if body.get(key) is not None:
                return body[key]
        if required:
            raise invalid(name, "This field is required")
        return None

    def positive(self, name):
        value = money(self.field(name), name)
        if value <= 0:
            raise invalid(name, "Must be more than zero")
        return value


# ------------------------------------------------------------------ identity and login


def identity_check(req):
    session = req.session() or widget_session(req)
    if session is None:
        return {"type": "identity_anonymous", "authenticated": False}
    return req.store.identity_json(session, req.acting(session, req.query.get("acting_as_id")))


def login(req):
    store = req.store
    customer = store.customer_by_email(req.field("email"))
    password = req.field("password")
    if customer is None or not hmac.compare_digest(str(password), customer["password"]):
        return {"type": "error", "code": "invalid_credentials", "message": "Email or password is incorrect"}
    if customer.get("restricted"):
        return {"type": "account_restricted", "error": customer["restricted"]}
    if customer.get("mfa_secret"):
        token = req.field("mfa_token", required=False)
        if not token:
            return {"type": "identity_mfa_required", "invalid_mfa_token": False}
        if not totp_matches(customer["mfa_secret"], token):
            return {"type": "identity_mfa_required", "invalid_mfa_token": True}
    session, cookies = store.start_session(customer, bool(req.field("remember", required=False)))
    req.set_cookies += cookies
    return store.identity_json(session, customer)


def sign_up(req):
    """The sign-up page's form (the web app's, which the app's web wrapper shows): a new customer,
    with an empty wallet on the starter plan of her jurisdiction, and a session for her."""
    store = req.store
    email = str(req.field("email")).strip()
    if "@" not in email or store.customer_by_email(email) is not None:
        raise invalid("email", "Enter an email address that no account uses")
    jurisdiction = str(req.field("jurisdiction", required=False) or "nz")
    if jurisdiction + "_starter" not in store.plans:
        raise invalid("jurisdiction", "No plans here")
    number = 1001 + len(store.customers)
    customer = store.add_customer({
        "id": "cus-%d" % number, "email": email, "password": str(req.field("password")),
        "preferred_name": str(req.field("preferred_name")), "jurisdiction": jurisdiction,
        "home_currency": {"nz": "nzd", "au": "aud"}[jurisdiction], "account_reference": "AR-%d" % number,
        "portfolio_id": "pf-%d" % number, "flags": [], "identity_verification": "pending",
        "wallet": {"nzd": "0.00", "usd": "0.00", "aud": "0.00"}, "watchlist": [], "portfolio": [], "has_seen": {},
        "subscription": {"plan": jurisdiction + "_starter", "created_at": now_ms(), "expires": now_ms() + 365 * DAY_MS},
    })
    session, cookies = store.start_session(customer, remember=False)
    req.set_cookies += cookies
    return store.identity_json(session, customer)


def reauthenticate(req):
    session = req.session()
    if session is None:
        return {"type": "identity_anonymous", "authenticated": False}
    acting = req.acting(session, req.field("acting_as_id"))
    owner = req.store.customers[session["user"]]
    if not hmac.compare_digest(str(req.field("password")), owner["password"]):
        raise ApiError(401, "invalid_password", "Password is incorrect")
    session["write_until"] = now_ms() + WRITE_WINDOW_MS
    return req.store.identity_json(session, acting)


def forgot_password(req):
    email = str(req.field("email")).strip()
    if "@" not in email:
        raise invalid("email", "Not an email address")
    # The same empty answer whether or not the email is known, as a real backend gives.
    req.store.password_resets.append(email)
    known = req.store.customer_by_email(email) is not None
    log("password reset asked for %s (%s)" % (email, "known" if known else "unknown"))
    return None


def mark_has_seen(req):
    session, acting = req.session_and_acting(from_body=True)
    flag = req.field("flag")
    if flag not in acting["has_seen"]:
        raise invalid("flag", "Unknown flag %s" % flag)
    acting["has_seen"][flag] = True
    return req.store.identity_json(session, acting)


def widget_setup(req):
    session = req.require_session()
    return issue_widget_tokens(req.store, session["user"])


def widget_refresh(req):
    token = req.field("refresh_token")
    user = req.store.widget_refresh.pop(token, None)
    if user is None:
        raise ApiError(401, "invalid_token", "Unknown refresh token")
    return issue_widget_tokens(req.store, user)


def issue_widget_tokens(store, user):
    access, refresh = secrets.token_urlsafe(24), secrets.token_urlsafe(24)
    store.widget_access[access] = (user, now_ms() + WIDGET_ACCESS_MS)
    store.widget_refresh[refresh] = user
    return {"access_token": access, "refresh_token": refresh}


# ------------------------------------------------------------------ home-screen widget: its read-only token


def widget_session(req):
    """A session without write access for a call that carries a live widget access token."""
    header = req.handler.headers.get("Authorization", "")
    user, expires = req.store.widget_access.get(header[7:] if header.startswith("Bearer ") else None, (None, 0))
    if user is None or expires < now_ms():
        return None
    session, _ = req.store.start_session(req.store.customers[user], remember=False)
    session["write_until"] = 0
    return session


# ------------------------------------------------------------------ WebAuthn


def webauthn_request_register(req):
    session = req.require_session()
    customer = req.store.customers[session["user"]]
    session["challenge"] = webauthn.b64encode(secrets.token_bytes(32))
    return {
        "type": "webauthn_register",
        "options": {
            "attestation": "none",
            "challenge": session["challenge"],
            "exclude_credentials": [cid for cid, c in req.store.credentials.items() if c["user"] == customer["id"]],
            "pub_key_cred_params": [{"alg": -7, "type": "public-key"}],
            "rp": {"id": req.rp_id, "name": "Alrevia"},
            "timeout": 60000,
            "user": {"display_name": customer["preferred_name"],
                     "id": webauthn.b64encode(customer["id"].encode()),
                     "name": customer["email"]},
        },
    }


def webauthn_register(req):
    session = req.require_session()
    req.require_write(session)
    challenge, session["challenge"] = session["challenge"], None
    try:
        if challenge is None:
            raise ValueError("no registration was requested")
        credential_id, x, y, count = webauthn.check_registration(req.body, challenge, req.rp_id)
    except (ValueError, KeyError, TypeError, IndexError) as error:
        log("webauthn registration refused: %s" % error)
        return {"type": "invalid_registration"}
    req.store.credentials[credential_id] = {"user": session["user"], "x": x, "y": y, "sign_count": count}
    return {"type": "webauthn_registration", "credential_id": credential_id}


def webauthn_deregister(req):
    session = req.require_session()
    try:
        credential_id = webauthn.b64encode(webauthn.b64decode(req.field("credential_id")))
    except ValueError:
        return {"type": "invalid_registration"}
    credential = req.store.credentials.get(credential_id)
    if credential is None or credential["user"] != session["user"]:
        return {"type": "invalid_registration"}
    del req.store.credentials[credential_id]
    return {"type": "webauthn_deregistration", "credential_id": credential_id}


def webauthn_request_login(req):
    challenge = webauthn.b64encode(secrets.token_bytes(32))
    req.store.login_challenges[challenge] = now_ms() + CHALLENGE_MS
    return {
        "type": "webauthn_login",
        "options": {"allow_credentials": [], "challenge": challenge, "rp_id": req.rp_id,
                    "timeout": 60000, "user_verification": "required"},
    }


def webauthn_login(req):
    store = req.store
    now = now_ms()
    for challenge, expiry in list(store.login_challenges.items()):
        if expiry < now:
            del store.login_challenges[challenge]
    try:
        credential_id = webauthn.b64encode(webauthn.b64decode(req.field("raw_id", "id")))
        credential = store.credentials.get(credential_id)
        if credential is None:
            raise ValueError("unknown credential")
        open_challenges = set(store.login_challenges)
        count = webauthn.check_assertion(req.body, credential, open_challenges, req.rp_id)
        for used in set(store.login_challenges) - open_challenges:
            del store.login_challenges[used]
    except (ValueError, KeyError, TypeError, IndexError) as error:
        log("webauthn login refused: %s" % error)
        return {"type": "error", "code": "invalid_webauthn_login", "message": str(error)}
    credential["sign_count"] = count
    customer = store.customers[credential["user"]]
    if customer.get("restricted"):
        return {"type": "account_restricted", "error": customer["restricted"]}
    session, cookies = store.start_session(customer, remember=True)
    req.set_cookies += cookies
    return store.identity_json(session, customer)


def stand_in_credentials(req):
    """Read-only state for tests: the WebAuthn credential ids registered for a customer."""
    customer = req.store.customer_by_email(req.query.get("email"))
    if customer is None:
        raise invalid("email", "Unknown customer")
    return {"credential_ids": sorted(cid for cid, c in req.store.credentials.items() if c["user"] == customer["id"])}


def stand_in_end_write_window(req):
    """For tests: a customer's sessions lose their write window, as fifteen minutes after the
    login do, so that the next write is refused with 403 until a reauthentication."""
    customer = req.store.customer_by_email(req.query.get("email"))
    if customer is None:
        raise invalid("email", "Unknown customer")
    for session in req.store.sessions.values():
        if session["user"] == customer["id"]:
            session["write_until"] = 0
    return {}


# ------------------------------------------------------------------ accounting


def transaction_history(req):
    _, acting = req.session_and_acting()
    try:
        limit = int(req.query["limit"])
    except (KeyError, ValueError):
        raise invalid("limit", "A whole number is required")
    if not 1 <= limit <= 200:
        raise invalid("limit", "Must be between 1 and 200")
    wanted = req.query.get("filter") or None
    if wanted is not None and wanted not in FILTERS:
        raise invalid("filter", "Unknown filter %s" % wanted)

    def key(tx):
        return tx["timestamp_ms"], tx["transaction_id"], tx["line_number"]

    rows = sorted(acting["transactions"], key=key, reverse=True)
    if wanted:
        rows = [tx for tx in rows if FILTERS[wanted](tx)]
    if req.query.get("before_timestamp"):
        try:
            cursor = (parse_time(req.query["before_timestamp"]),
                      int(req.query.get("before_transaction_id") or 2 ** 62),
                      int(req.query.get("before_line_number") or 2 ** 62))
        except ValueError:
            raise invalid("before_timestamp", "Not a time")
        rows = [tx for tx in rows if key(tx) < cursor]
    page = []
    for tx in rows[:limit]:
        row = {k: v for k, v in tx.items() if k != "timestamp_ms"}
        row["timestamp"] = quantum(tx["timestamp_ms"])
        page.append(row)
    return {"transactions": page, "has_more": len(rows) > limit, "filter": wanted, "filter_options": list(FILTERS)}


def card_top_up(req, new_card):
    session, acting = req.session_and_acting(from_body=True)
    req.require_write(session)
    amount = req.positive("top_up_amount")
    charge = req.positive("charge_amount")
    if charge < amount:
        raise invalid("charge_amount", "Must cover the top-up amount")
    currency = req.field("currency")
    if currency not in CURRENCIES:
        raise invalid("currency", "Unknown currency")
    payer = req.store.customers[session["user"]]
    if new_card:
        method = str(req.field("payment_method_id"))
        if req.field("save_card", required=False) and all(c["id"] != method for c in payer["cards"]):
            # No payment provider here to tell the card's brand or number: the id stands for both.
            digits = re.sub(r"\D", "", method)
            payer["cards"].append({"id": method, "brand": "Unknown", "last4": (digits or "0000")[-4:].rjust(4, "0"),
                                   "exp_month": 12, "exp_year": datetime.now().year + 3})
    elif not payer["cards"]:
        raise invalid("payment_method_id", "No saved card")
    # No payment provider stands behind this stand-in, so the card is never charged: unpaid.
    raise ApiError(402, "payment_not_taken", "No payment provider: the card was not charged")


def payment_requests(req):
    _, acting = req.session_and_acting()
    return {"payment_requests": [
        {"id": r["id"], "title": r["title"], "status": r["status"], "timestamp": quantum(r["timestamp_ms"]),
         "amount": r["amount"], "currency": r["currency"]}
        for r in sorted(acting["payment_requests"], key=lambda r: r["timestamp_ms"], reverse=True)
    ]}


def cards(req):
    session, _ = req.session_and_acting()
    payer = req.store.customers[session["user"]]
    return {"items": [dict(card, type="payment_method") for card in payer["cards"]]}


def fx_rate(req):
    req.session_and_acting()
    fx = req.store.seed["fx"]
    return {"fx_fee_rate": fx["fee_rate"], "fx_currencies": [
        {"rate": r["rate"], "source_currency": r["from"], "target_currency": r["to"]} for r in fx["rates"]]}


def save_rate(req):
    jurisdiction = (req.query.get("jurisdiction") or "").lower()
    rates = req.store.seed["save_rates"]
    if jurisdiction not in rates:
        raise invalid("jurisdiction", "Unknown jurisdiction")
    return {"interest_rate": rates[jurisdiction]}


# ------------------------------------------------------------------ watchlist and notifications


def remove_from_watchlist(req):
    session = req.require_session()
    acting = req.acting(session, req.field("acting_as_id", "user_id"))
    fund = req.field("fund_id", "instrument_id")
    if fund not in acting["watchlist"]:
        raise invalid("fund_id", "Not on the watchlist")
    acting["watchlist"].remove(fund)
    return None


def create_price_notification(req):
    _, acting = req.session_and_acting(from_body=True)
    fund = req.field("fund_id")
    if fund not in req.store.instruments:
        raise invalid("fund_id", "Unknown instrument")
    threshold = req.positive("price_threshold")
    money(req.field("current_price"), "current_price")
    acting["price_notifications"][fund] = {"created_ms": now_ms(), "last_notified_ms": None,
                                           "price_threshold": fmt(threshold)}
    return None


def delete_price_notification(req):
    _, acting = req.session_and_acting(from_body=True)
    fund = req.field("fund_id")
    if acting["price_notifications"].pop(fund, None) is None:
        raise invalid("fund_id", "No price notification for this instrument")
    return None


def notification_preferences_json(store, customer):
    return {"categories": [
        {"id": c["id"], "name": c["name"], "description": c["description"], "channels": [
            {"channel": channel, "subscribed": customer["notification_prefs"][c["id"]][channel]}
            for channel in ("Push", "Email")]}
        for c in store.seed["notification_categories"]
    ]}


def notification_preferences(req):
    _, acting = req.session_and_acting()
    return notification_preferences_json(req.store, acting)


def update_notification_preference(req):
    session, acting = req.session_and_acting(from_body=True)
    req.require_write(session)
    category = req.field("notification_category")
    channel = req.field("channel")
    if category not in acting["notification_prefs"]:
        raise invalid("notification_category", "Unknown category")
    # network.model.NotificationChannel2 has no serial names: its wire form is the enum name.
    if channel not in ("Push", "Email"):
        raise invalid("channel", "Unknown channel")
    acting["notification_prefs"][category][channel] = bool(req.field("subscribed"))
    return notification_preferences_json(req.store, acting)


# ------------------------------------------------------------------ subscription


def subscription_plans(req):
    _, acting = req.session_and_acting()
    return {"plans": [req.store.plan_json(p["id"]) for p in req.store.seed["plans"]
                      if p["currency"] == acting["home_currency"]]}


def subscription_get(req):
    _, acting = req.session_and_acting()
    return req.store.subscription_json(acting)


def subscription_change(req):
    store = req.store
    session, acting = req.session_and_acting(from_body=True)
    req.require_write(session)
    sub = acting["subscription"]
    existing = req.field("existing_plan", required=False)
    if existing is not None and existing != (sub["plan"] if sub else None):
        raise invalid("existing_plan", "The plan has changed meanwhile")
    target = req.field("target_plan")
    plan = store.plans.get(target)
    if plan is None or plan["currency"] != acting["home_currency"]:
        raise invalid("target_plan", "Unknown plan")
    if sub and target == sub["plan"]:
        raise invalid("target_plan", "Already on this plan")
    price = Decimal(plan["monthly_price"])
    if Decimal(acting["wallet"][plan["currency"]]) < price:
        raise invalid("target_plan", "Not enough money in the wallet for the first month")
    acting["wallet"][plan["currency"]] = fmt(Decimal(acting["wallet"][plan["currency"]]) - price)
    store.add_transaction(acting, "subscription payment", plan["name"] + " plan", -price, plan["currency"])
    now = now_ms()
    sub = acting["subscription"] = sub or {}
    sub.update(plan=target, auto_renew=True, auto_renew_into=target, used={},
               created_at=str(now), expires=str(now + 30 * DAY_MS))
    return store.subscription_json(acting)


def subscription_cancel(req):
    _, acting = req.session_and_acting(from_body=True)
    if acting["subscription"] is None:
        raise invalid("acting_as_id", "No plan to cancel")
    acting["subscription"].update(auto_renew=False, auto_renew_into=None)
    return req.store.subscription_json(acting)


def subscription_reactivate(req):
    _, acting = req.session_and_acting(from_body=True)
    sub = acting["subscription"]
    if sub is None:
        raise invalid("acting_as_id", "No plan to reactivate")
    target = req.field("target_plan", required=False) or sub["plan"]
    if target not in req.store.plans:
        raise invalid("target_plan", "Unknown plan")
    sub.update(auto_renew=True, auto_renew_into=target)
    return req.store.subscription_json(acting)


# ------------------------------------------------------------------ bank linking (OblaVia)


def bank_linking(req):
    _, acting = req.session_and_acting()
    if "bank_linking" not in acting["flags"] or "bank_linking" not in acting:
        return None
    return acting


def oblavia_status(req):
    acting = bank_linking(req)
    if acting is None:
        return {"type": "error", "code": "bank_linking_disabled", "message": "Bank linking is not available"}
    link = acting["bank_linking"]
    accounts = [dict(a) for a in link["accounts"]]
    progress = link.get("payment_in_progress")
    return {
        "type": "bank_linking_status",
        "state": link["state"],
        "expiry": quantum(parse_time(link.get("consent_expires"))),
        "monitoring_accounts": accounts,
        "zalvenix_account": req.store.bank_account_json(acting, link.get("zalvenix_account")),
        "zalvenix_accumulated_dollars": link.get("accumulated", "0.00"),
        "zalvenix_deposit_target": link.get("target", "10.00"),
        "zalvenix_payment_in_progress": {"amount": progress} if progress else None,
    }


def oblavia_consent(req):
    acting = bank_linking(req)
    if acting is None:
        return {"type": "error", "code": "bank_linking_disabled", "message": "Bank linking is not available"}
    token = secrets.token_urlsafe(16)
    req.store.consent_tokens[token] = acting["id"]
    return {"type": "consent_url", "consent_url": req.base + "oblavia/consent-page?token=" + token}


def oblavia_consent_page(req):
    """Stands in for the bank's consent page: opening it grants consent for a year."""
    user = req.store.consent_tokens.pop(req.query.get("token"), None)
    if user is None:
        raise ApiError(404, "not_found", "Unknown or used consent link")
    link = req.store.customers[user]["bank_linking"]
    link["state"] = "LINKED"
    link["consent_expires"] = str(now_ms() + 365 * DAY_MS)
    return Html("<h1>Bank linked</h1><p>Consent granted for a year. You can return to the app.</p>")


def oblavia_recurring(req):
    acting = bank_linking(req)
    recurring = acting and acting["bank_linking"].get("recurring_payment")
    if not recurring:
        return {"type": "empty"}
    return {
        "type": "recurring_payment",
        "amount": recurring["amount"],
        "frequency": recurring["frequency"],
        "next_payment_date": quantum(parse_time(recurring["next_payment_date"])),
        "last_payment_date": quantum(parse_time(recurring.get("last_payment_date"))),
        "debit_account": req.store.bank_account_json(acting, recurring["debit_account"]),
    }


# ------------------------------------------------------------------ ZenleZa bank payments


def zenleza_bank_json(req, bank):
    logo = req.base + "zenleza/logos/" + slug(bank["name"])
    return {"name": bank["name"],
            "logo_light_small": logo + "-light-small.png", "logo_light_large": logo + "-light-large.png",
            "logo_dark_small": logo + "-dark-small.png", "logo_dark_large": logo + "-dark-large.png"}


def zenleza_options(req):
    session = req.require_session()
    customer = req.store.customers[session["user"]]
    config = req.store.seed["zenleza"]
    return {"available_banks": [zenleza_bank_json(req, b) for b in config["banks"] if b["supported"]],
            "fee_amount": config["fee_amount"], "has_used_zenleza": customer["has_used_zenleza"]}


def zenleza_payment_request(req):
    session, acting = req.session_and_acting(from_body=True)
    config = req.store.seed["zenleza"]
    bank = req.field("bank")
    if not any(b["name"] == bank and b["supported"] for b in config["banks"]):
        return {"type": "error", "code": "unsupported_bank", "message": "%s is not supported" % bank}
    amount = req.positive("amount")
    fee = req.field("fee", required=False)
    # The app sends the fee that the customer pays: none before their first instant top-up, where
    # the account has instant top-ups enabled.
    waived = "zenleza_enabled" in acting["flags"] and not req.store.customers[session["user"]]["has_used_zenleza"]
    owed = Decimal(0) if waived else Decimal(config["fee_amount"])
    if fee is not None and money(fee, "fee") != owed:
        return {"type": "error", "code": "fee_changed", "message": "The fee is now %s" % fmt(owed)}
    payment_id = "qp-" + secrets.token_hex(6)
    req.store.quick_payments[payment_id] = {"user": acting["id"], "bank": bank, "amount": fmt(amount),
                                            "status": "pending", "credited": False, "state": secrets.token_hex(4)}
    acting["payment_requests"].append({"id": payment_id, "title": "Bank payment from " + bank,
                                       "status": "PROCESSING", "timestamp_ms": now_ms(),
                                       "amount": fmt(amount), "currency": "nzd"})
    return {"type": "zenleza_payment_redirect",
            "redirect_uri": req.base + "zenleza/bank?quick_payment_id=%s&state=%s" % (payment_id, req.store.quick_payments[payment_id]["state"]),
            "quick_payment_id": payment_id}


def zenleza_bank_page(req):
    """Stands in for the bank's approval page: opening it approves the payment, ?decline=1 declines;
    then, as the bank does, it sends the browser on to the app's return URL with the payment's id.
    The redirect URL's second parameter, state, must come back whole."""
    payment_id = req.query.get("quick_payment_id")
    payment = req.store.quick_payments.get(payment_id)
    if payment is None or payment["status"] != "pending" or req.query.get("state") != payment["state"]:
        raise ApiError(404, "not_found", "Unknown or finished payment")
    payment["status"] = "declined" if req.query.get("decline") else "approved"
    back = {"cid": payment_id}
    if payment["status"] == "declined":
        back["error"] = "Payment declined"
    return Redirect(req.base + "wallet/instant-transfer/return?" + urllib.parse.urlencode(back))


def zenleza_return_page(req):
    """The app's return URL: the app's web view takes the result from it and closes."""
    return Html("<h1>Returning to the app</h1>")


def zenleza_notify(req):
    session, acting = req.session_and_acting(from_body=True)
    payment_id = req.field("quick_payment_id")
    payment = req.store.quick_payments.get(payment_id)
    if payment is None or payment["user"] != acting["id"]:
        return {"type": "error", "code": "unknown_payment", "message": "Unknown payment"}
    payment["reported_state"] = req.field("request_state")
    if payment["status"] == "pending":
        return {"type": "error", "code": "payment_pending", "message": "The bank has not finished the payment"}
    for request in acting["payment_requests"]:
        if request["id"] == payment_id:
            request["status"] = "COMPLETE" if payment["status"] == "approved" else "FAILED"
    if payment["status"] == "declined":
        return {"type": "error", "code": "payment_declined", "message": "The bank declined the payment"}
    if not payment["credited"]:
        payment["credited"] = True
        req.store.credit(acting, "nzd", Decimal(payment["amount"]), "customer deposit", "Bank payment")
        req.store.customers[session["user"]]["has_used_zenleza"] = True
    return {"type": "empty"}


def zenleza_bank_support(req):
    _, acting = req.session_and_acting(from_body=True)
    banks = req.field("banks")
    if not isinstance(banks, list) or not banks:
        raise invalid("banks", "Name at least one bank")
    req.store.bank_support_requests.append({"user": acting["id"], "banks": list(banks)})
    return None


# ------------------------------------------------------------------ instruments (distill)


def instrument_info(req):
    req.bearer(req.store.distill_tokens)
    seed = req.store.seed
    return {"categories": seed["instrument_categories"], "instrumentTypes": seed["instrument_types"]}


def instrument_search(req):
    req.bearer(req.store.distill_tokens)
    query = str(req.field("query", required=False) or "").strip().lower()
    ids = req.field("instruments", required=False) or []
    statuses = req.field("tradingStatuses", required=False) or []
    found = []
    for item in req.store.seed["instruments"]:
        if ids and item["id"] not in ids:
            continue
        if statuses and item["tradingStatus"] not in statuses:
            continue
        text = " ".join([item["symbol"], item["name"]] + item["categories"]).lower()
        if query and query not in text:
            continue
        found.append(req.store.instrument_json(item, req.base))
    return {"instruments": found}


# ------------------------------------------------------------------ portfolios (ixdaria)

# The currency an exchange country trades in.
EXCHANGE_CURRENCY = {"nzl": "nzd", "aus": "aud", "usa": "usd"}


def portfolio_owner(req, portfolio_id):
    """The customer whose portfolio it is, when the bearer's ixdaria token may read it."""
    user = req.bearer(req.store.ixdaria_tokens)
    for customer in req.store.accessible(req.store.customers[user]):
        if customer["portfolio_id"] == portfolio_id:
            return customer
    raise ApiError(404, "not_found", "No portfolio %s here" % portfolio_id)


def portfolio_instruments(req, portfolio_id):
    """backend.model.InstrumentReturns: the instruments the portfolio holds or has traded."""
    customer = portfolio_owner(req, portfolio_id)
    funds = list(customer["portfolio"])
    for tx in customer["transactions"]:
        if tx.get("fund_id") and tx["fund_id"] not in funds:
            funds.append(tx["fund_id"])
    return {"instrument_returns": {fund: {"instrument_uuid": fund} for fund in funds}}


def convert(store, amount, source, target):
    if source == target:
        return amount
    for rate in store.seed["fx"]["rates"]:
        if rate["from"] == source and rate["to"] == target:
            return amount * Decimal(str(rate["rate"]))
    raise ApiError(500, "no_rate", "No rate from %s to %s" % (source, target))


def portfolio_summary(req, portfolio_id):
    """backend.model.PortfolioSummary in the home currency: the holdings at market price, their
    gain over cost (unrealised) and that gain with the realised returns (simple)."""
    customer = portfolio_owner(req, portfolio_id)
    home = customer["home_currency"]
    value = cost = Decimal(0)
    for fund in customer["portfolio"]:
        holding = customer.get("holdings", {}).get(fund, {"units": "0", "cost": "0"})
        item = req.store.instruments[fund]
        price = Decimal(item["marketPrice"]) * Decimal(holding["units"])
        value += convert(req.store, price, EXCHANGE_CURRENCY[item["exchangeCountry"]], home)
        cost += Decimal(holding["cost"])
    unrealised = value - cost
    realised = Decimal(customer.get("realised_return", "0"))
    return {"portfolio_value": float(round(value, 2)), "simple_return": float(round(unrealised + realised, 2)),
            "unrealised_simple_return": float(round(unrealised, 2))}


def stand_in_customer(req):
    """Read-only, for tests: a customer's plan, wallet, watchlist and price notifications as the
    stand-in holds them."""
    customer = req.store.customer_by_email(req.query.get("email"))
    if customer is None:
        raise ApiError(404, "not_found", "No such customer")
    return {"subscription": customer["subscription"], "wallet": customer["wallet"],
            "watchlist": list(customer["watchlist"]),
            "price_notifications": {fund: n["price_threshold"] for fund, n in customer["price_notifications"].items()}}


def uat_environments(req):
    # The staff service's list of UAT environments, with the seed's snake_case fields in the
    # camelCase that the app's ManageApi reads.
    def camel(key):
        head, *rest = key.split("_")
        return head + "".join(part.title() for part in rest)
    return {"environments": [{camel(k): v for k, v in env.items()} for env in req.store.seed["uat_environments"]]}


class Html(str):
    """A page answer (the stand-in's bank and consent pages) rather than JSON."""


class Redirect(str):
    """A 302 answer to the URL it holds, as a bank's page sends the browser back to the app."""


ROUTES = {
    ("GET", "identity/check"): identity_check,
    ("POST", "identity/login"): login,
    ("POST", "identity/sign-up"): sign_up,
    ("POST", "identity/reauthenticate"): reauthenticate,
    ("POST", "identity/forgot-password"): forgot_password,
    ("GET", "identity/webauthn/request-register"): webauthn_request_register,
    ("POST", "identity/webauthn/register"): webauthn_register,
    ("POST", "identity/webauthn/deregister"): webauthn_deregister,
    ("GET", "identity/webauthn/request-login"): webauthn_request_login,
    ("POST", "identity/webauthn/login"): webauthn_login,
    ("GET", "stand-in/credentials"): stand_in_credentials,
    ("POST", "stand-in/end-write-window"): stand_in_end_write_window,
    ("POST", "identity/mobile-widget-setup-tokens"): widget_setup,
    ("POST", "identity/mobile-widget-refresh-token"): widget_refresh,
    ("POST", "identity/identity/mark-has-seen-flag"): mark_has_seen,
    ("POST", "identity/remove-instrument-from-watchlist"): remove_from_watchlist,
    ("POST", "identity/price-notification/create"): create_price_notification,
    ("POST", "identity/price-notification/delete"): delete_price_notification,
    ("POST", "identity/notification-preferences/update-single-pref"): update_notification_preference,
    ("GET", "identity/notification-preferences-v2"): notification_preferences,
    ("GET", "identity/cards"): cards,
    ("GET", "accounting/transaction-history-v2"): transaction_history,
    ("POST", "accounting/card-top-up/payment-intent-saved-card"): lambda req: card_top_up(req, new_card=False),
    ("POST", "accounting/card-top-up/payment-intent-new-card"): lambda req: card_top_up(req, new_card=True),
    ("GET", "accounting/payment-requests"): payment_requests,
    ("GET", "fx/get-rate-v2"): fx_rate,
    ("GET", "fx/get-rate-v2/stale"): fx_rate,
    ("GET", "save/get-rate"): save_rate,
    ("GET", "subscription/plans"): subscription_plans,
    ("GET", "subscription/get"): subscription_get,
    ("POST", "subscription/change"): subscription_change,
    ("POST", "subscription/reactivate"): subscription_reactivate,
    ("POST", "subscription/cancel"): subscription_cancel,
    ("GET", "oblavia/recurring-payment"): oblavia_recurring,
    ("GET", "oblavia/consent"): oblavia_consent,
    ("GET", "oblavia/status"): oblavia_status,
    ("GET", "oblavia/consent-page"): oblavia_consent_page,
    ("GET", "zenleza/options"): zenleza_options,
    ("POST", "zenleza/payment-request"): zenleza_payment_request,
    ("POST", "zenleza/zenleza-bank-support-request"): zenleza_bank_support,
    ("POST", "zenleza/payment-notify"): zenleza_notify,
    ("GET", "zenleza/bank"): zenleza_bank_page,
    ("GET", "wallet/instant-transfer/return"): zenleza_return_page,
    ("GET", "instruments/info-v2"): instrument_info,
    ("POST", "instruments/portfoliosearch-v2"): instrument_search,
    ("GET", "stand-in/customer"): stand_in_customer,
    ("GET", "manage/uat-environments"): uat_environments,
}

# Routes with a path parameter, passed to the handler after the request.
PATTERN_ROUTES = {
    ("GET", re.compile(r"ixdaria-api/portfolios/([^/]+)/instruments")): portfolio_instruments,
    ("GET", re.compile(r"ixdaria-api/portfolios/([^/]+)")): portfolio_summary,
}


def log(message):
    sys.stderr.write("[backend stand-in] %s\n" % message)
    sys.stderr.flush()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    store = None  # set in main

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def dispatch(self, method):
        url = urllib.parse.urlsplit(self.path)
        path = url.path.strip("/")
        query = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        route = ROUTES.get((method, path))
        params = ()
        for (route_method, pattern), handler in PATTERN_ROUTES.items():
            match = pattern.fullmatch(path)
            if route is None and match and route_method == method:
                route, params = handler, match.groups()
        req = None
        try:
            if route is None:
                known = any(p == path for _, p in ROUTES) or any(p.fullmatch(path) for _, p in PATTERN_ROUTES)
                raise ApiError(405 if known else 404, "not_found", "No %s %s here" % (method, path))
            try:
                body = json.loads(raw) if raw.strip() else None
            except ValueError:
                raise ApiError(400, "bad_json", "The body is not JSON")
            with self.store.lock:
                req = Request(self.store, self, method, path, query, body)
                result = route(req, *params)
            status = 200
        except ApiError as error:
            status, result = error.status, error.body
        if isinstance(result, Redirect):
            status, payload, content_type = 302, b"", "text/html; charset=utf-8"
        elif isinstance(result, Html):
            payload, content_type = result.encode(), "text/html; charset=utf-8"
        elif result is None and status == 200:
            payload, content_type = b"", "application/json"
        else:
            payload, content_type = json.dumps(result).encode(), "application/json"
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        if isinstance(result, Redirect):
            self.send_header("Location", result)
        for name, value, max_age in (req.set_cookies if req else []):
            cookie = "%s=%s; Path=/; HttpOnly" % (name, value)
            if max_age is not None:
                cookie += "; Max-Age=%d" % max_age
            self.send_header("Set-Cookie", cookie)
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, fmt_, *args):
        log(fmt_ % args)


def main(argv=None):
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend, for local runs and tests.")
    parser.add_argument("--port", type=int, default=0, help="port to listen on; 0 takes any free port")
    parser.add_argument("--seed", default=os.path.join(HERE, "seed.json"), help="seed data (JSON)")
    parser.add_argument("--totp", metavar="SECRET", help="print the current MFA code for SECRET and exit")
    args = parser.parse_args(argv)
    if args.totp:
        print(totp(args.totp))
        return
    with open(args.seed, encoding="utf-8") as seed_file:
        Handler.store = Store(json.load(seed_file))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    port = server.server_address[1]
    print(port, flush=True)
    print("backend stand-in on http://127.0.0.1:%d/ (seed %s)" % (port, args.seed), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
