// Stand-in for the app's backend (a server that can't be had here), written from the app's callers:
// HTTP (lookups, ads, ratings, uploads, news site, parents' side) and the tutor's socket.io events.
const http = require('http');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const crypto = require('crypto');
const D = require('./data');

const PORT = Number(process.env.PORT) || 3457;
const UPLOADS = path.join(__dirname, 'uploads');
const COIN_PER_POINT = 1000; // AccountFragment shows coin / 1000 as points

// Small solid-colour PNGs, made at start, served as img/<name>.png.
const COLORS = { red: [220, 60, 60], green: [60, 170, 90], blue: [60, 110, 210], gray: [150, 150, 150], orange: [240, 150, 40],
  purple: [140, 80, 190], teal: [40, 160, 160], yellow: [230, 200, 50], avatar: [120, 170, 230], degree: [200, 170, 110],
  idcard: [110, 200, 170], parent: [230, 140, 170] };
function crc32(buf) {
  let c = ~0;
  for (const b of buf) { c ^= b; for (let k = 0; k < 8; k++) c = c & 1 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1; }
  return ~c >>> 0;
}
function chunk(type, data) {
  const td = Buffer.concat([Buffer.from(type), data]);
  const out = Buffer.alloc(8 + td.length);
  out.writeUInt32BE(data.length, 0); td.copy(out, 4); out.writeUInt32BE(crc32(td), 4 + td.length);
  return out;
}
function png(rgb, n = 16) {
  const row = Buffer.alloc(1 + 3 * n);
  for (let i = 0; i < n; i++) row.set(rgb, 1 + 3 * i);
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(n, 0); ihdr.writeUInt32BE(n, 4); ihdr.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(n).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
const IMAGES = {};
for (const k in COLORS) IMAGES[k] = png(COLORS[k]);

// ---- state (in memory, fresh each start) ----
const STR_KEYS = ['name', 'avatar', 'degree', 'identityCard', 'phoneNumber', 'emailContact', 'voice', 'sex', 'yearOfBirth',
  'school', 'homeTown', 'workAddress'];
const INT_KEYS = ['coin', 'point', 'type', 'experience', 'verified'];
const users = [];
const rates = new Map(); // history id -> [Rate]
const txs = new Map(); // idTransaction -> {id, model, state, window, wait, deadline, tutorId, tutorPhone, charged, declined, timer}
const sessions = new Map(); // user id -> socket
let nextUser = 1, nextHistory = 1, nextRate = 1, nextTx = 2001;

function setFields(u, src) {
  for (const k of STR_KEYS) if (src[k] !== undefined && src[k] !== null) u[k] = String(src[k]);
  for (const k of INT_KEYS) if (src[k] !== undefined && src[k] !== '') u[k] = Number(src[k]) || 0;
  if (Array.isArray(src.listSubjects)) u.listSubjects = src.listSubjects.map(String);
  if (src.pass) u.pass = String(src.pass);
}
function addUser(src) {
  const u = { id: nextUser++, token: crypto.randomBytes(16).toString('hex'), sex: 'M1', listSubjects: [], history: [] };
  for (const k of STR_KEYS) u[k] = '';
  for (const k of INT_KEYS) u[k] = 0;
  setFields(u, src);
  users.push(u);
  return u;
}
function pub(u) {
  const o = { id: u.id, token: u.token, listSubjects: u.listSubjects };
  for (const k of STR_KEYS.concat(INT_KEYS)) o[k] = u[k];
  return o;
}
function addHistory(u, m, when) {
  const h = { id: nextHistory++, idTransaction: m.idTransaction, nameParent: m.nameParent, avatarParent: m.avatarParent,
    subject: m.subject, class: m.class, feePerWeek: Math.round(m.feePerWeek), totalFee: Math.round(m.totalFee), week: m.week,
    dateStart: String(m.dateStart), timeStart: m.dateStart, schoolStudent: m.schoolStudent, schedule: m.schedule,
    numberStudent: m.numberStudent, cityClass: m.cityClass, countyClass: m.countyClass, streetClass: m.streetClass,
    homeNumberClass: m.homeNumberClass, phoneNumberTransactionParent: m.phoneNumberTransactionParent,
    phoneNumberTransactionTutor: m.phoneNumberTransactionTutor || u.phoneNumber, nameTutor: u.name, sexTutor: u.sex,
    experience: u.experience, homeTownTutor: u.homeTown };
  u.history.push(h); // oldest first: HistoryFragment reverses the list
  rates.set(h.id, (m.rates || []).map((r, i) => ({ id: nextRate++, idTutor: u.id, idParent: 1, idFromTableHistory: h.id,
    idTransaction: h.idTransaction, timeRating: r.timeRating || when, star: r.star, numberRating: i + 1, idFromTableTransaction: 0 })));
}
for (const a of D.accounts) {
  const u = addUser(a);
  for (const h of a.history) addHistory(u, h, Date.now());
}

// Points as the app shows them: a share of the monthly fee in thousands, rounded up.
const points = (m, share) => Math.ceil(Math.round(m.feePerWeek * 4 / 1000 * share * 1e6) / 1e6);
const emitTo = (uid, ...args) => { const s = sessions.get(uid); if (s) s.emit(...args); };
const expired = (tx) => [false, { idTransaction: tx.id }];
// A tutor on the confirm step treats any expiredTransaction as its own, so such tutors don't get others'.
const busy = (uid) => [...txs.values()].some((t) => t.tutorId === uid && t.state === 'parentAccepted');

function armReceiveWindow(tx) {
  clearTimeout(tx.timer);
  tx.timer = setTimeout(() => {
    if (tx.state !== 'open') return;
    tx.state = 'expired';
    for (const [uid, s] of sessions) if (!busy(uid)) s.emit('expiredTransaction', ...expired(tx));
  }, Math.max(0, tx.deadline - Date.now()));
}
function expireForTutor(tx, ms, fromState) {
  clearTimeout(tx.timer);
  tx.timer = setTimeout(() => {
    if (tx.state !== fromState) return;
    tx.state = 'expired';
    emitTo(tx.tutorId, 'expiredTransaction', ...expired(tx));
  }, ms);
}
function createTransaction(b) {
  const id = 'GD' + nextTx++;
  const fee = Number(b.feePerWeek) || 150000;
  const model = Object.assign({ nameParent: 'Nguyễn Văn An', subject: '501', class: '5', feePerWeek: fee, totalFee: fee * 4,
    week: 2, dateStart: Date.now() + 3 * 86400000, schoolStudent: 'Tiểu học Dịch Vọng', schedule: ['1-A-18:00-20:00', '2-D-18:00-20:00'],
    numberStudent: 1, cityClass: '01', countyClass: 'Cầu Giấy', streetClass: 'Xuân Thủy', homeNumberClass: '12',
    avatarParent: 'img/parent.png', phoneNumberTransactionParent: '0900000001', timeSlot: 1.5 }, b, { idTransaction: id, feePerWeek: fee });
  delete model.window; delete model.wait;
  if (model.avatar === undefined) model.avatar = model.avatarParent; // the request screens read "avatar"
  const tx = { id, model, state: 'open', window: Math.round(Number(b.window) || 60000), wait: Math.round(Number(b.wait) || 30000),
    tutorId: null, tutorPhone: null, charged: 0, declined: [] };
  tx.deadline = Date.now() + tx.window;
  txs.set(id, tx);
  armReceiveWindow(tx);
  // The parent's phone and house number are given only when the class is finished.
  const seen = Object.assign({}, model);
  delete seen.phoneNumberTransactionParent; delete seen.homeNumberClass;
  for (const s of sessions.values()) s.emit('transaction', seen, tx.window);
  return tx;
}

// ---- HTTP ----
function send(res, status, body, type) {
  res.writeHead(status, { 'Content-Type': type || 'application/json; charset=utf-8' });
  res.end(type ? body : JSON.stringify(body));
}
function readBody(req) {
  return new Promise((resolve) => { const parts = []; req.on('data', (c) => parts.push(c)); req.on('end', () => resolve(Buffer.concat(parts).toString())); });
}
const esc = (s) => String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/"/g, '&quot;');
const page = (body) => '<!DOCTYPE html><html><head><meta charset="utf-8"><title>Tin tức giáo dục</title></head><body>' +
  '<div id="main-content"><div class="content">' + body + '</div></div></body></html>';
function newsList(base) {
  return page('<div class="post-listing">' + D.news.map((n) => '<article class="item-list">' +
    `<h2 class="post-box-title"><a href="${base}/news/${n.slug}/">${esc(n.title)}</a></h2>` +
    `<p class="post-meta"><span class="tie-date">${n.date}</span></p>` +
    `<div class="post-thumbnail"><a href="${base}/news/${n.slug}/"><img src="${base}/img/${n.color}.png" alt=""></a></div>` +
    `<div class="entry"><p>${esc(n.body)}</p></div></article>`).join('') + '</div>');
}
function newsArticle(base, n) {
  return page('<article class="post-listing"><div class="post-inner">' + `<h1 class="name post-title entry-title">${esc(n.title)}</h1>` +
    `<p class="post-meta"><span class="tie-date">${n.date}</span></p><div class="entry"><p>${esc(n.body)}</p>` +
    `<figure><img src="${base}/img/${n.color}.png" alt=""><figcaption>Ảnh minh họa</figcaption></figure>` +
    '<p>Phụ huynh có thể tìm gia sư phù hợp qua ứng dụng.</p><section id="related_posts"><p>Bài liên quan</p></section>' +
    '</div></div></article>');
}
const UPLOAD_KINDS = { '/api/uploadAvatar': 'avatar', '/api/uploadDegree': 'degree', '/api/uploadIdentityCard': 'identityCard' };

async function handle(req, res) {
  const url = new URL(req.url, 'http://x');
  const p = url.pathname;
  const base = 'http://' + (req.headers.host || '127.0.0.1:' + PORT);
  let m;
  if (req.method === 'GET' && p === '/dataClient/data.json') return send(res, 200, D.data);
  if (req.method === 'GET' && p === '/api/ads') return send(res, 200, D.ads);
  if (req.method === 'PUT' && p === '/api/ads') return send(res, 200, D.ads = JSON.parse(await readBody(req))); // the ads' owner sets them
  if (req.method === 'GET' && p === '/api/getHistoryRating') {
    const id = Number(url.searchParams.get('id'));
    const owner = users.find((u) => u.history.some((h) => h.id === id));
    if (!owner || owner.token !== url.searchParams.get('token')) return send(res, 403, []);
    return send(res, 200, rates.get(id) || []);
  }
  if (req.method === 'POST' && UPLOAD_KINDS[p]) {
    const b64 = new URLSearchParams(await readBody(req)).get('base64');
    const bytes = Buffer.from(b64 || '', 'base64');
    if (!bytes.length) return send(res, 400, 'no image', 'text/plain; charset=utf-8');
    fs.mkdirSync(UPLOADS, { recursive: true });
    const name = `${UPLOAD_KINDS[p]}-${Date.now()}-${crypto.randomBytes(3).toString('hex')}.jpg`;
    fs.writeFileSync(path.join(UPLOADS, name), bytes);
    return send(res, 200, 'uploads/' + name, 'text/plain; charset=utf-8');
  }
  if (req.method === 'GET' && (m = p.match(/^\/img\/(\w+)\.png$/)) && IMAGES[m[1]]) return send(res, 200, IMAGES[m[1]], 'image/png');
  if (req.method === 'GET' && (m = p.match(/^\/uploads\/([\w.-]+)$/))) {
    return fs.readFile(path.join(UPLOADS, m[1]), (err, buf) => err ? send(res, 404, { error: 'not found' }) : send(res, 200, buf, 'image/jpeg'));
  }
  if (req.method === 'GET' && /^\/news\/category\/tin-tuc-giao-duc\/?$/.test(p)) return send(res, 200, newsList(base), 'text/html; charset=utf-8');
  if (req.method === 'GET' && (m = p.match(/^\/news\/([\w-]+)\/?$/))) {
    const n = D.news.find((x) => x.slug === m[1]);
    if (n) return send(res, 200, newsArticle(base, n), 'text/html; charset=utf-8');
  }
  if (req.method === 'GET' && (m = p.match(/^\/parent\/transaction\/(\w+)$/))) {
    const tx = txs.get(m[1]);
    if (!tx) return send(res, 404, { error: 'unknown idTransaction' });
    return send(res, 200, { idTransaction: tx.id, state: tx.state, tutorId: tx.tutorId, tutorPhone: tx.tutorPhone, declined: tx.declined,
      model: tx.model });
  }
  if (req.method === 'POST' && p.startsWith('/parent/')) {
    let b;
    try { b = JSON.parse((await readBody(req)) || '{}'); } catch (e) { return send(res, 400, { error: 'bad JSON' }); }
    if (p === '/parent/transaction') return send(res, 200, { idTransaction: createTransaction(b).id });
    const tx = txs.get(b.idTransaction);
    if (!tx) return send(res, 404, { error: 'unknown idTransaction' });
    if (p === '/parent/acceptTutor') {
      if (tx.state !== 'accepted') return send(res, 409, { error: 'no tutor waiting', state: tx.state });
      const ms = Math.round(Number(b.timeTutorEnterPhoneNumber) || 60000);
      const u = users.find((x) => x.id === tx.tutorId);
      tx.charged = points(tx.model, 0.05) * COIN_PER_POINT;
      u.coin -= tx.charged;
      tx.state = 'parentAccepted';
      expireForTutor(tx, ms, 'parentAccepted');
      emitTo(tx.tutorId, 'acceptTutor', { timeTutorEnterPhoneNumber: ms, idTransaction: tx.id });
      return send(res, 200, { idTransaction: tx.id, state: tx.state });
    }
    if (p === '/parent/declineTutor') {
      if (tx.state !== 'accepted' && tx.state !== 'parentAccepted') return send(res, 409, { error: 'no tutor to decline', state: tx.state });
      users.find((x) => x.id === tx.tutorId).coin += tx.charged;
      tx.charged = 0;
      tx.state = 'declined';
      clearTimeout(tx.timer);
      emitTo(tx.tutorId, 'declineTutor', false, 'Phụ huynh đã từ chối bạn!');
      return send(res, 200, { idTransaction: tx.id, state: tx.state });
    }
  }
  send(res, 404, { error: 'not found' });
}

const server = http.createServer((req, res) => {
  console.log(req.method, req.url.slice(0, 80));
  handle(req, res).catch((e) => { console.error(e); send(res, 500, { error: String(e) }); });
});

// ---- socket.io: one JSON object per emit; replies are same-named events [true/false, payload or message] ----
const io = require('socket.io')(server, { serveClient: false, pingInterval: 10000, pingTimeout: 5000 });
io.on('connection', (socket) => {
  const user = () => users.find((u) => u.id === socket.uid);
  const on = (ev, fn) => socket.on(ev, (d) => {
    console.log('socket', socket.id, ev, JSON.stringify(d || null).slice(0, 200));
    const u = user();
    if (!['login', 'register', 'pingTutor'].includes(ev) && !u) return socket.emit(ev, false, 'Bạn chưa đăng nhập!');
    fn(d || {}, u);
  });

  on('login', (d) => {
    const u = users.find((x) => x.phoneNumber === String(d.phoneNumber) && x.pass === String(d.pass));
    if (!u) return socket.emit('login', false, 'Sai số điện thoại hoặc mật khẩu!');
    const other = sessions.get(u.id);
    if (other && other !== socket && other.connected) return socket.emit('login', false, 'Bạn đã đăng nhập từ trước!');
    if (socket.uid && sessions.get(socket.uid) === socket) sessions.delete(socket.uid);
    socket.uid = u.id;
    sessions.set(u.id, socket);
    socket.emit('login', true, pub(u));
  });
  on('register', (d) => {
    if (!d.phoneNumber || !d.pass) return socket.emit('register', false, 'Vui lòng nhập số điện thoại và mật khẩu!');
    if (users.some((x) => x.phoneNumber === String(d.phoneNumber))) return socket.emit('register', false, 'Số điện thoại đã được đăng ký!');
    addUser(Object.assign({}, d, { coin: 0, point: 0, verified: 0 }));
    socket.emit('register', true, 'Đăng ký thành công! Tài khoản của bạn đang chờ xác thực.');
  });
  on('getInfomation', (d, u) => socket.emit('getInfomation', true, pub(u)));
  on('updateInfomation', (d, u) => {
    const changes = {};
    for (const k of STR_KEYS.concat(['experience', 'type', 'listSubjects', 'pass'])) if (d[k] !== '' && d[k] !== undefined) changes[k] = d[k];
    delete changes.phoneNumber;
    setFields(u, changes);
    socket.emit('updateInfomation', true, 'Cập nhật thông tin thành công!');
  });
  on('history', (d, u) => socket.emit('history', true, u.history));
  on('pingTutor', () => socket.emit('pingTutor', true, 'pong'));

  on('acceptTransaction', (d, u) => {
    const tx = txs.get(d.idTransaction);
    const no = (msg) => socket.emit('acceptTransaction', false, msg);
    if (!tx) return no('Giao dịch không tồn tại!');
    if (tx.state === 'expired' || (tx.state === 'open' && Date.now() >= tx.deadline)) return no('Giao dịch đã hết hạn!');
    if (tx.state !== 'open') return no('Giao dịch đã có gia sư khác nhận!');
    if (u.verified !== 1) return no('Tài khoản của bạn chưa được xác thực!');
    if (u.coin < (points(tx.model, 0.05) + points(tx.model, 0.2)) * COIN_PER_POINT) return no('Tài khoản của bạn không đủ điểm để nhận lớp!');
    tx.state = 'accepted';
    tx.tutorId = u.id;
    // The tutor waits the rest of the receive window plus tx.wait for the parent; then it lapses.
    expireForTutor(tx, tx.wait + Math.max(0, tx.deadline - Date.now()), 'accepted');
    socket.emit('acceptTransaction', true, tx.wait);
  });
  on('declineTransaction', (d, u) => {
    const tx = txs.get(d.idTransaction);
    if (tx) tx.declined.push(u.id); // the parent sees which tutors passed
    if (tx && tx.tutorId === u.id && tx.state === 'accepted') { // the request goes back to the other tutors
      tx.tutorId = null;
      tx.state = 'open';
      armReceiveWindow(tx);
    }
  });
  on('tutorSendPhoneNumber', (d, u) => {
    const tx = txs.get(d.idTransaction);
    if (!tx || tx.tutorId !== u.id || tx.state !== 'parentAccepted') {
      return socket.emit('tutorSendPhoneNumber', false, 'Giao dịch không còn hiệu lực!');
    }
    clearTimeout(tx.timer);
    tx.state = 'finished';
    tx.tutorPhone = String(d.phoneNumberTransactionTutor || u.phoneNumber);
    u.coin -= points(tx.model, 0.2) * COIN_PER_POINT;
    addHistory(u, Object.assign({}, tx.model, { phoneNumberTransactionTutor: tx.tutorPhone }), Date.now());
    socket.emit('tutorSendPhoneNumber', true, 'Gửi số điện thoại thành công!');
    socket.emit('finishTransaction', true, tx.model);
  });
  socket.on('disconnect', () => { if (socket.uid && sessions.get(socket.uid) === socket) sessions.delete(socket.uid); });
});

server.listen(PORT, '127.0.0.1', () => console.log('backend stand-in on http://127.0.0.1:' + PORT));
