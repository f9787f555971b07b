"""A small stand-in for the app's own PHP backend, for running and testing the app on this machine.

It keeps users, wallets, bids and transactions in memory (lost on exit) and reads markets, rates,
results and settings from stubs/data.json, which sits beside this file. It follows the app's backend
contract: POST form fields in, JSON out, every scalar value a string as PHP would send it.

Usage: python3 stubs/server.py [PORT]   (default 8080; 0 lets the OS pick a free port).
The first line printed on stdout is the port actually in use.
"""
import json
import os
import sys
import threading
import time
from decimal import Decimal, InvalidOperation
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA_PATH = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
with open(DATA_PATH, encoding="utf-8") as f:
    DATA = json.load(f)

SETTING_KEYS = ["admin_wp", "telegram_id", "share_url", "upi_name", "upi_payment_id", "upi_phone",
                "upi_google", "how_to_play", "min_limit", "max_limit", "min_withdraw", "max_withdraw",
                "min_deposite", "max_deposite", "start_time", "alert_message"]

LOCK = threading.Lock()
USERS = {}      # phone -> {name, email, phone, password, m_pin, wallet (Decimal), status, user_id}
BIDS = []       # {phone, games_name, type, digit, points, date}, in insertion order
PASSBOOK = []   # {phone, kind ("deposit"/"withdraw"/"bid"), remark, amount (Decimal), date}


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def money(d):
    """A Decimal as a PHP-like string: "190" when whole, else at most two decimals."""
    if d == d.to_integral_value():
        return str(int(d))
    return str(d.quantize(Decimal("0.01"))).rstrip("0").rstrip(".")


def positive_amount(text):
    """The amount as a positive finite Decimal, or None."""
    try:
        d = Decimal(text.strip())
    except (InvalidOperation, AttributeError):
        return None
    return d if d.is_finite() and d > 0 else None


def fail(msg):
    """A refusal; the message goes both top-level and in data, since screens read one or the other."""
    return {"success": "0", "msg": msg, "data": {"msg": msg}}


def user_answer(user, msg):
    return {"success": "1", "data": {"name": user["name"], "email": user["email"],
                                     "wallet": money(user["wallet"]), "user_id": user["user_id"], "msg": msg}}


def add_passbook(phone, kind, remark, amount):
    PASSBOOK.append({"phone": phone, "kind": kind, "remark": remark, "amount": amount, "date": now()})


def find_market(name):
    """(market, rates) for a market name from either list, or (None, None)."""
    for m in DATA["markets"]:
        if m["games_name"] == name:
            return m, DATA["rates"]
    for m in DATA["galidisawar_markets"]:
        if m["games_name"] == name:
            return m, DATA["galidisawar_rates"]
    return None, None


def winning_numbers(market, bet_type):
    """The declared numbers that a bid of this (non-bulk) type wins against."""
    g = market.get
    left, right = ("left_digit", "right_digit") if "left_digit" in market else ("open_digit", "close_digit")
    pana = {g("open_pana", ""), g("close_pana", "")}
    numbers = {"Single Digit": {g("open_digit", ""), g("close_digit", "")},
               "Jodi Digit": {g(left, "") + g(right, "") if g(left) and g(right) else ""},
               "Single Pana": pana, "Double Pana": pana, "Triple Pana": pana}.get(bet_type, set())
    return {n for n in numbers if n}


# ---- endpoints: each takes the form dict and returns the answer dict ----

def signup(form):
    name, phone, password = form.get("user_name", ""), form.get("user_phone", ""), form.get("user_password", "")
    if not name or not phone or not password:
        return fail("Name, phone and password are required")
    with LOCK:
        if phone in USERS:
            return fail("This phone number is already registered")
        user = {"name": name, "email": form.get("user_email", ""), "phone": phone, "password": password,
                "m_pin": form.get("user_mpin", ""), "wallet": Decimal(0), "status": "1",
                "user_id": str(len(USERS) + 1)}
        USERS[phone] = user
        return user_answer(user, "Registration successful")


def login(form):
    user = USERS.get(form.get("user_phone", ""))
    if user is None or user["password"] != form.get("user_password", ""):
        return fail("Wrong phone number or password")
    return user_answer(user, "Login successful")


def get_wallet(form):
    user = USERS.get(form.get("phone_number", ""))
    if user is None:
        return fail("User not found")
    data = {k: str(DATA["settings"].get(k, "")) for k in SETTING_KEYS}
    data.update(wallet=money(user["wallet"]), status=user["status"], m_pin=user["m_pin"])
    return {"success": "1", "data": data}


def get_games(form):
    keys = ("games_name", "open_time", "close_time", "market_status", "game_status",
            "open_pana", "close_pana", "open_digit", "close_digit")
    return {"result": [{k: m.get(k, "") for k in keys} for m in DATA["markets"]]}


def get_galidisawar_games(form):
    keys = ("games_name", "games_name_hindi", "close_time", "market_status", "left_digit", "right_digit", "game_status")
    return {"result": [{k: m.get(k, "") for k in keys} for m in DATA["galidisawar_markets"]]}


def rate_rows(rows):
    return {"result": [{k: r.get(k, "") for k in ("type", "min_value", "max_value")} for r in rows]}


def get_rates(form):
    return rate_rows(DATA["rates"])


def get_galidisawar_rates(form):
    return rate_rows(DATA["galidisawar_rates"])


def move_money(form, kind, remark, msg, out=False):
    """Adds the form's amount to the user's wallet, or takes it off (not above the wallet) when out."""
    amount = positive_amount(form.get("amount", ""))
    with LOCK:
        user = USERS.get(form.get("phone_number", ""))
        if user is None:
            return fail("User not found")
        if amount is None:
            return fail("Enter a valid amount")
        if out and amount > user["wallet"]:
            return fail("Insufficient balance")
        change = -amount if out else amount
        user["wallet"] += change
        add_passbook(user["phone"], kind, remark, change)
        return {"success": "1", "msg": msg}


def add_amount(form):
    return move_money(form, "deposit", "Amount added", "Amount added to your wallet")


def withdraw_request(form):
    return move_money(form, "withdraw", "Withdraw request", "Withdraw request submitted", out=True)


def parse_bids(text):
    """[(digit, points)] from the bids JSON, or None when it is not a non-empty list of valid bids."""
    try:
        bids = [(str(b["digit"]).strip(), int(b["points"])) for b in json.loads(text)]
    except (ValueError, TypeError, KeyError):
        return None
    return bids if bids and all(digit and points > 0 for digit, points in bids) else None


def place_bid(form):
    games_name, bet_type = form.get("games_name", ""), form.get("type", "")
    with LOCK:
        user = USERS.get(form.get("phone_number", ""))
        if user is None:
            return fail("User not found")
        market, _ = find_market(games_name)
        if market is None:
            return fail("Unknown market")
        if market.get("game_status") != "1":
            return fail("This market is closed")
        bids = parse_bids(form.get("bids", ""))
        if bids is None:
            return fail("Invalid bids")
        total = sum(points for _, points in bids)
        if total > user["wallet"]:
            return fail("Insufficient balance")
        user["wallet"] -= total
        date = now()
        for digit, points in bids:
            BIDS.append({"phone": user["phone"], "games_name": games_name, "type": bet_type,
                         "digit": digit, "points": points, "date": date})
        add_passbook(user["phone"], "bid", "Bid on %s (%s)" % (games_name, bet_type), Decimal(-total))
        return {"success": "1", "msg": "Bid placed successfully", "wallet": money(user["wallet"])}


def user_bids(form):
    """The form's user's bids, newest first."""
    phone = form.get("phone_number", "")
    with LOCK:
        return [b for b in reversed(BIDS) if b["phone"] == phone]


def bid_row(b, **extra):
    return {"games_name": b["games_name"], "type": b["type"], "digit": b["digit"], "points": str(b["points"]),
            **extra, "date": b["date"]}


def get_bid_history(form):
    return {"result": [bid_row(b) for b in user_bids(form)]}


def get_win_history(form):
    result = []
    for b in user_bids(form):
        market, rates = find_market(b["games_name"])
        base_type = "Jodi Digit" if b["type"] == "Jodi Bulk" else b["type"].removesuffix(" Bulk")
        rate = next((r for r in rates or [] if r.get("type") == base_type), None)
        if rate is None or b["digit"] not in winning_numbers(market, base_type):
            continue
        lo, hi = positive_amount(str(rate.get("min_value", ""))), Decimal(str(rate.get("max_value", "0")))
        result.append(bid_row(b, win_amount=money(b["points"] * hi / lo if lo else Decimal(0))))
    return {"result": result}


def get_transactions(form):
    phone, kind = form.get("phone_number", ""), form.get("type", "")
    with LOCK:
        rows = [p for p in PASSBOOK if p["phone"] == phone and (kind in ("", "passbook") or p["kind"] == kind)]
    return {"result": [{"date": p["date"], "remark": p["remark"], "amount": money(p["amount"])}
                       for p in reversed(rows)]}


def get_charts(form):
    rows = DATA["charts"].get(form.get("games_name", ""), [])
    return {"result": [{"result_date": r["result_date"], "open_number": r["open_number"]} for r in rows]}


ENDPOINTS = {name + ".php": fn for name, fn in [
    ("signup", signup), ("login", login), ("get_wallet", get_wallet), ("get_games", get_games),
    ("get_rates", get_rates), ("get_galidisawar_games", get_galidisawar_games),
    ("get_galidisawar_rates", get_galidisawar_rates), ("add_amount", add_amount),
    ("withdraw_request", withdraw_request), ("place_bid", place_bid), ("get_bid_history", get_bid_history),
    ("get_win_history", get_win_history), ("get_transactions", get_transactions), ("get_charts", get_charts)]}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        handler = ENDPOINTS.get(urlsplit(self.path).path.lstrip("/"))
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8", "replace") if length > 0 else ""
        if handler is None:
            return self.send_json(404, {"success": "0", "msg": "Not found"})
        form = {k: v[0].strip() for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.send_json(200, handler(form))

    def send_json(self, code, obj):
        data = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
