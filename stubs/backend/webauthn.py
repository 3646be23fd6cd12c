"""WebAuthn checks for the backend stand-in (stubs/backend/server.py), a stand-in for the app's
backend for local runs and tests. Standard library only.

The app's client (app/session/auth/DefaultWebAuthnRepository) registers a P-256 key with a "none"
attestation whose authenticator data carries the COSE key, and logs in with a SHA256withECDSA
(DER) signature over authenticatorData + SHA-256(clientDataJSON). This module decodes the CBOR and
verifies that ECDSA signature with plain integer arithmetic on the P-256 curve.
"""

import base64
import hashlib
import json

# --- base64: the app sends URL-safe without padding; the standard alphabet is accepted too ---


def b64decode(text):
    text = text.strip().replace("-", "+").replace("_", "/")
    return base64.b64decode(text + "=" * (-len(text) % 4))


def b64encode(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode("ascii")


# --- CBOR (RFC 8949), the subset an attestation object uses ---


def cbor_decode(data):
    value, end = _cbor_item(data, 0)
    if end != len(data):
        raise ValueError("trailing bytes after CBOR item")
    return value


def cbor_decode_prefix(data, pos):
    """Decodes one item at pos; returns (value, position after it)."""
    return _cbor_item(data, pos)


def _cbor_item(data, pos):
    initial = data[pos]
    major, info = initial >> 5, initial & 0x1F
    pos += 1
    if info < 24:
        arg = info
    elif info in (24, 25, 26, 27):
        size = 1 << (info - 24)
        arg = int.from_bytes(data[pos:pos + size], "big")
        pos += size
    else:
        raise ValueError("unsupported CBOR length encoding")
    if major == 0:
        return arg, pos
    if major == 1:
        return -1 - arg, pos
    if major == 2:
        return bytes(data[pos:pos + arg]), pos + arg
    if major == 3:
        return data[pos:pos + arg].decode("utf-8"), pos + arg
    if major == 4:
        items = []
        for _ in range(arg):
            item, pos = _cbor_item(data, pos)
            items.append(item)
        return items, pos
    if major == 5:
        result = {}
        for _ in range(arg):
            key, pos = _cbor_item(data, pos)
            result[key], pos = _cbor_item(data, pos)
        return result, pos
    if major == 7 and info in (20, 21, 22):
        return {20: False, 21: True, 22: None}[info], pos
    raise ValueError("unsupported CBOR item")


# --- P-256 ECDSA verification ---

P = 0xFFFFFFFF00000001000000000000000000000000FFFFFFFFFFFFFFFFFFFFFFFF
A = P - 3
B = 0x5AC635D8AA3A93E7B3EBBD55769886BC651D06B0CC53B0F63BCE3C3E27D2604B
N = 0xFFFFFFFF00000000FFFFFFFFFFFFFFFFBCE6FAADA7179E84F3B9CAC2FC632551
G = (0x6B17D1F2E12C4247F8BCE6E563A440F277037D812DEB33A0F4A13945D898C296,
     0x4FE342E2FE1A7F9B8EE7EB4A7C0F9E162BCE33576B315ECECBB6406837BF51F5)


def _on_curve(point):
    x, y = point
    return (y * y - (x * x * x + A * x + B)) % P == 0


def _add(p1, p2):
    if p1 is None:
        return p2
    if p2 is None:
        return p1
    (x1, y1), (x2, y2) = p1, p2
    if x1 == x2 and (y1 + y2) % P == 0:
        return None
    if p1 == p2:
        slope = (3 * x1 * x1 + A) * pow(2 * y1, -1, P) % P
    else:
        slope = (y2 - y1) * pow(x2 - x1, -1, P) % P
    x3 = (slope * slope - x1 - x2) % P
    return x3, (slope * (x1 - x3) - y1) % P


def _multiply(k, point):
    result = None
    while k:
        if k & 1:
            result = _add(result, point)
        point = _add(point, point)
        k >>= 1
    return result


def _der_signature(sig):
    """Splits a DER ECDSA-Sig-Value (SEQUENCE of two INTEGERs) into (r, s)."""
    if len(sig) < 8 or sig[0] != 0x30:
        raise ValueError("signature is not a DER sequence")
    pos = 2 if sig[1] < 0x80 else 2 + (sig[1] & 0x7F)
    values = []
    for _ in range(2):
        if sig[pos] != 0x02:
            raise ValueError("signature part is not a DER integer")
        length = sig[pos + 1]
        values.append(int.from_bytes(sig[pos + 2:pos + 2 + length], "big"))
        pos += 2 + length
    return values[0], values[1]


def verify_p256(x, y, message, signature):
    """True when the DER signature is a valid ECDSA P-256/SHA-256 signature of message by (x, y)."""
    try:
        r, s = _der_signature(signature)
    except (ValueError, IndexError):
        return False
    public = (x, y)
    if not (0 < r < N and 0 < s < N) or not _on_curve(public):
        return False
    e = int.from_bytes(hashlib.sha256(message).digest(), "big")
    w = pow(s, -1, N)
    point = _add(_multiply(e * w % N, G), _multiply(r * w % N, public))
    return point is not None and point[0] % N == r


# --- authenticator data and client data ---


def parse_authenticator_data(auth_data):
    """Returns rp_id_hash, flags, sign_count and, when attested, credential_id and cose_key."""
    if len(auth_data) < 37:
        raise ValueError("authenticator data too short")
    parsed = {
        "rp_id_hash": auth_data[:32],
        "flags": auth_data[32],
        "sign_count": int.from_bytes(auth_data[33:37], "big"),
    }
    if parsed["flags"] & 0x40:
        length = int.from_bytes(auth_data[53:55], "big")
        parsed["aaguid"] = auth_data[37:53]
        parsed["credential_id"] = auth_data[55:55 + length]
        parsed["cose_key"], _ = cbor_decode_prefix(auth_data, 55 + length)
    return parsed


def parse_client_data(client_data_b64):
    raw = b64decode(client_data_b64)
    return raw, json.loads(raw.decode("utf-8"))


def check_registration(registration, challenge, rp_id):
    """Checks a WebAuthNRegistration body against the issued challenge.

    Returns (credential_id_b64, x, y, sign_count) or raises ValueError with the reason."""
    response = registration["response"]
    _, client = parse_client_data(response["client_data_json"])
    if client.get("type") != "webauthn.create":
        raise ValueError("client data type is not webauthn.create")
    if client.get("challenge") != challenge:
        raise ValueError("challenge does not match")
    attestation = cbor_decode(b64decode(response["attestation_object"]))
    if attestation.get("fmt") != "none":
        raise ValueError("only none attestation is accepted")
    auth = parse_authenticator_data(attestation["authData"])
    if auth["rp_id_hash"] != hashlib.sha256(rp_id.encode("utf-8")).digest():
        raise ValueError("rp id hash does not match")
    if "credential_id" not in auth:
        raise ValueError("no attested credential data")
    if auth["credential_id"] != b64decode(registration["raw_id"]):
        raise ValueError("credential id differs from raw_id")
    key = auth["cose_key"]
    if key.get(1) != 2 or key.get(3) != -7 or key.get(-1) != 1:
        raise ValueError("credential key is not an ES256 P-256 key")
    x, y = int.from_bytes(key[-2], "big"), int.from_bytes(key[-3], "big")
    if not _on_curve((x, y)):
        raise ValueError("credential key is not on P-256")
    return b64encode(auth["credential_id"]), x, y, auth["sign_count"]


def check_assertion(login, credential, challenges, rp_id):
    """Checks a WebAuthNLoginResponse against a stored credential and the open challenges.

    Returns the new sign count or raises ValueError with the reason."""
    response = login["response"]
    client_raw, client = parse_client_data(response["client_data_json"])
    if client.get("type") != "webauthn.get":
        raise ValueError("client data type is not webauthn.get")
    if client.get("challenge") not in challenges:
        raise ValueError("unknown or expired challenge")
    auth_data = b64decode(response["authenticator_data"])
    auth = parse_authenticator_data(auth_data)
    if auth["rp_id_hash"] != hashlib.sha256(rp_id.encode("utf-8")).digest():
        raise ValueError("rp id hash does not match")
    signed = auth_data + hashlib.sha256(client_raw).digest()
    if not verify_p256(credential["x"], credential["y"], signed, b64decode(response["signature"])):
        raise ValueError("signature does not verify with the registered key")
    count, stored = auth["sign_count"], credential["sign_count"]
    if (count or stored) and count <= stored:
        raise ValueError("sign count did not increase")
    challenges.discard(client["challenge"])
    return count
